/*
 * Forwards Animator start, end and cancel events to an AnimatorCallbacks object and drops the
 * Animator argument; repeat events fall through to the empty adapter defaults.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
    public final AnimatorCallbacks callbacks;
    public final View view;

    public AnimatorCallbackAdapter(AnimatorCallbacks callbacks, View view) {
        this.callbacks = callbacks;
        this.view = view;
    }

    /**
     * When an animation is cancelled, the Android framework also delivers onAnimationEnd
     * afterwards, so the callbacks see onCancel followed by onEnd.
     */
    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        this.callbacks.onCancel();
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.callbacks.onEnd();
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        this.callbacks.onStart();
    }
}
