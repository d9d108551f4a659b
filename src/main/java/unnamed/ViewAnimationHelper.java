/*
 * Posts work and invalidations of a view to its next animation frame.
 */
package unnamed;

import android.view.View;

public final class ViewAnimationHelper {
    private ViewAnimationHelper() {
    }

    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
