/*
 * Edge-to-edge on API 30 and later: whether the window's content fits inside the system bars.
 */
package unnamed;

import android.view.Window;

public final class ModernWindowCompat {
    private ModernWindowCompat() {
    }

    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        window.setDecorFitsSystemWindows(fits);
    }
}
