/*
 * Forwards hide and behavior requests for the system bars to the window's WindowInsetsController
 * through SystemBarsController.
 */
package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

/**
 * Wraps the insets controller of a {@link Window}.
 */
public final class WindowInsetsHelper extends SharedSupport {
    public final WindowInsetsController insetsController;

    public WindowInsetsHelper(Window window) {
        // Window.getInsetsController exists only from API level 30, so this class works only on
        // those devices.
        this.insetsController = window.getInsetsController();
    }

    @Override
    public final void hideSystemBars() {
        SystemBarsController.hideSystemBars(insetsController);
    }

    @Override
    public final void setSystemBarsBehavior() {
        SystemBarsController.setSwipeBarsBehavior(insetsController);
    }
}
