/*
 * Drives the photo card's ring spinner from its animator: each frame takes the animated angle
 * (0-360) as the spinner's rotation, turns the tinted ring one and a half times as fast, and
 * redraws the spinner.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class SpinUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RingSpinnerView spinner;
    public final int kind;

    public SpinUpdateListener(RingSpinnerView spinner, int kind) {
        this.spinner = spinner;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float angle = (Float) animation.getAnimatedValue();
        spinner.rotationAngle = angle;
        spinner.sweepAngle = (angle * 1.5f) % 360f;
        spinner.invalidate();
    }
}
