/*
 * Animator end listener chosen by kind; kind 2 hides the focus ring when its animation runs to the
 * end. A cancelled run (a new tap started another) leaves the ring shown.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AnimatorListenerDispatcher extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;
    public boolean cancelled;

    public AnimatorListenerDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        PreviewView ring = (PreviewView) target;
        if (!cancelled && ring.animator == animation) {
            ring.setVisibility(View.GONE);
            ring.animator = null;
        }
    }
}
