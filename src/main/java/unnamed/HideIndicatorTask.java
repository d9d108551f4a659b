/*
 * Posted on the camera overlay to hide one of its layers later; kind 1 hides the exposure
 * indicator a few seconds after the last touch.
 */
package unnamed;

import android.view.View;

public final class HideIndicatorTask implements Runnable {
    public final CameraOverlayLayout overlay;
    public final int kind;

    public HideIndicatorTask(CameraOverlayLayout overlay, int kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public final void run() {
        overlay.evIndicator.setVisibility(View.GONE);
    }
}
