/*
 * On every animation frame, makes the parent of the overlay holder's content view redraw.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class InvalidatingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ResultAdapter adapter;
    public final View view;

    public InvalidatingUpdateListener(ResultAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override  // android.animation.ValueAnimator$AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animator) {
        // adapter.target must be an OverlayHolder whose contentView has a View parent, or every
        // frame throws.
        OverlayHolder overlayHolder = (OverlayHolder) this.adapter.target;
        ((View) overlayHolder.contentView.getParent()).invalidate();
    }
}
