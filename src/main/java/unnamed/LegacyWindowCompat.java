/*
 * Edge-to-edge before API 30: the layout flags that let the content extend behind the system
 * bars, or take them back.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public final class LegacyWindowCompat {
    private LegacyWindowCompat() {
    }

    @SuppressWarnings("deprecation")
    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        View decor = window.getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int current = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(fits ? current & ~flags : current | flags);
    }
}
