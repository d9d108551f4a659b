/*
 * Turns the orientation sensor's angle into the nearest quarter turn (0, 90, 180, 270) and
 * applies it to the orientation state when it changes; a device lying flat reports nothing.
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

public final class DeviceOrientationListener extends OrientationEventListener {
    public final OrientationState state;

    public DeviceOrientationListener(OrientationState state, Context context) {
        super(context);
        this.state = state;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) return;
        int rotation = ((orientation + 45) / 90 * 90) % 360;
        if (rotation != state.rotation) {
            state.rotation = rotation;
            state.applyRotation();
        }
    }
}
