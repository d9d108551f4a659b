/*
 * Receives the camera's autofocus result for the gesture handler (kind 2): the focus ring stays a
 * moment longer, then hides.
 */
package unnamed;

import android.view.View;

import java.util.function.Consumer;

public final class TouchHandler implements Consumer<Boolean> {
    public final int kind;
    public final FocusTouchListener gestures;

    public TouchHandler(int kind, FocusTouchListener gestures) {
        this.kind = kind;
        this.gestures = gestures;
    }

    @Override
    public void accept(Boolean focused) {
        View ring = gestures.overlay.previewView;
        ring.postDelayed(() -> ring.setVisibility(View.GONE), Boolean.TRUE.equals(focused) ? 600L : 300L);
    }
}
