/*
 * Gives a pressed view tactile feedback: it shrinks to 87% over 80 ms on touch down and springs
 * back to full size with overshoot over 120 ms on release or cancel. Each step cancels the running
 * animation first, so the new one starts from the view's current scale.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

public final class PressScaleTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:   // press animation
                view.animate().cancel();
                ViewPropertyAnimator animator = view.animate().scaleX(0.87f).scaleY(0.87f);
                animator.setDuration(80).setInterpolator(new DecelerateInterpolator()).start();
                break;
            case MotionEvent.ACTION_UP:     // spring back
            case MotionEvent.ACTION_CANCEL:
                view.animate().cancel();
                ViewPropertyAnimator cxl = view.animate().scaleX(1f).scaleY(1f);
                cxl.setDuration(120).setInterpolator(new OvershootInterpolator(2.0f)).start();
                break;
        }
        // Returning false leaves the event unconsumed, so clicks still reach the view.
        return false;
    }
}
