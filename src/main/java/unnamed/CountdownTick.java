/*
 * One second of the photo timer's countdown: shows the remaining seconds in the camera overlay's
 * label for a second (the overlay is found in the preview's window), or only logs them when the
 * preview is not on screen.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public final class CountdownTick implements Runnable {
    public final int remaining;
    public final int kind;
    public final CameraController controller;

    public CountdownTick(int remaining, int kind, CameraController controller) {
        this.remaining = remaining;
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void run() {
        Log.d("CC.Camera", "countdown " + remaining);
        View preview = controller.glView;
        CameraOverlayLayout overlay = preview != null ? findOverlay(preview.getRootView()) : null;
        if (overlay == null) return;
        BubbleLabelView label = overlay.bubbleLabel;
        label.text = String.valueOf(remaining);
        label.setVisibility(View.VISIBLE);
        label.invalidate();
        label.removeCallbacks(label.action);
        label.postDelayed(label.action, 900L);
    }

    public static CameraOverlayLayout findOverlay(View view) {
        if (view instanceof CameraOverlayLayout) return (CameraOverlayLayout) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CameraOverlayLayout found = findOverlay(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
