/*
 * Answers the camera screen's questions on demand, by kind: kinds 0 and 1 give the preview area's
 * rect (for the fill light and for touch mapping), kind 2 the current capture mode.
 */
package unnamed;

import com.pelvaren.colorcamera.ui.CameraActivity;

import java.util.function.Supplier;

public final class ActivityCallback implements Supplier {
    public final CameraActivity activity;
    public final int kind;

    public ActivityCallback(CameraActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind == 2) {
            UiService presenter = activity.cameraPresenter;
            return presenter != null ? presenter.valueStore.mode : CaptureMode.PHOTO;
        }
        return activity.getPreviewRect();
    }
}
