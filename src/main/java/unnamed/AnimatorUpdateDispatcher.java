/*
 * Animator frame listener chosen by kind; kind 1 feeds the animated fraction into the focus
 * ring's progress and redraws it.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public AnimatorUpdateDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        PreviewView ring = (PreviewView) target;
        ring.progress = (Float) animation.getAnimatedValue();
        ring.invalidate();
    }
}
