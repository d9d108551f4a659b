/*
 * Shows a user's new choice as a short label over the preview (the overlay's bubble label), which
 * hides itself after 1.5 s.
 */
package unnamed;

import android.view.View;

import com.pelvaren.colorcamera.ui.CameraActivity;

public final class OverlayObserver implements ValueListener {
    public final CameraActivity activity;
    public final CameraOverlayLayout overlay;

    public OverlayObserver(CameraActivity activity, CameraOverlayLayout overlay) {
        this.activity = activity;
        this.overlay = overlay;
    }

    @Override
    public void onChanged(ActiveTarget target, FeatureValue value, ChangeSource origin) {
        if (origin != ChangeSource.USER || value == null) return;
        BubbleLabelView label = overlay.bubbleLabel;
        label.text = String.valueOf(value);
        label.setVisibility(View.VISIBLE);
        label.invalidate();
        label.removeCallbacks(label.action);
        label.postDelayed(label.action, 1500L);
    }
}
