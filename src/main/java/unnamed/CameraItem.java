/*
 * Effect-bar item of the features with picture options (the LUT and art filters): the camera's
 * LUT panel, so that UiTask finds it among the panels and refreshes its cells.
 */
package unnamed;

import android.content.Context;

public final class CameraItem extends LutPanel {

    public CameraItem(Context context, CameraController camera) {
        super(context, camera);
    }
}
