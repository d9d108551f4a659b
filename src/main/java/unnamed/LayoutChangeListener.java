/*
 * A layout change of the zoom area re-fits the camera screen's bottom bar below it.
 */
package unnamed;

import android.view.View;

import com.pelvaren.colorcamera.ui.CameraActivity;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final CameraActivity activity;

    public LayoutChangeListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        activity.updateBottomBarVisibility();
    }
}
