/*
 * The device rotation of the camera screen in degrees (0, 90, 180, 270), as the orientation sensor
 * or the display reports it, with the sensor listener (created on the first resume).
 * applyRotation turns the views registered to follow it.
 */
package unnamed;

import android.view.OrientationEventListener;
import android.view.View;

import java.util.ArrayList;

public final class OrientationState {
    public int rotation;
    public OrientationEventListener listener;
    /** Views whose content turns upright with the device (icons), animated to -rotation. */
    public final ArrayList<View> rotatingViews = new ArrayList<>();

    public final void applyRotation() {
        for (View view : rotatingViews) {
            view.animate().rotation(-rotation).setDuration(200L).start();
        }
    }
}
