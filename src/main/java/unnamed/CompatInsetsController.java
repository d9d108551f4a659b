/*
 * System-bar control on API 26 to 29: as before API 26, and the window also lays out into a
 * display cutout so the full-screen preview is not letterboxed (API 28).
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class CompatInsetsController extends LegacyInsetsController {

    public CompatInsetsController(Window window, View decor) {
        super(window, decor);
    }

    @Override
    public void hideSystemBars() {
        super.hideSystemBars();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(attrs);
        }
    }
}
