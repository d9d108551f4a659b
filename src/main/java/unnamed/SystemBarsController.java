/*
 * Static helpers for a WindowInsetsController: one hides the system bars, the other makes hidden
 * bars reappear transiently on swipe.
 */
package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

public abstract class SystemBarsController {

    public static void hideSystemBars(WindowInsetsController controller) {
        // The three inset types are OR-ed into one mask, so a single hide call covers status,
        // navigation and caption bars.
        controller.hide(WindowInsets.Type.statusBars()
                | WindowInsets.Type.navigationBars()
                | WindowInsets.Type.captionBar());
    }

    public static void setSwipeBarsBehavior(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

}
