/*
 * System-bar control before API 26: hides the status and navigation bars through the decor's
 * system-UI flags; immersive sticky lets a swipe show them for a while.
 */
package unnamed;

import android.view.View;
import android.view.Window;

@SuppressWarnings("deprecation")
public class LegacyInsetsController extends SharedSupport {
    public final Window window;
    public final View decor;

    public LegacyInsetsController(Window window, View decor) {
        this.window = window;
        this.decor = decor;
    }

    @Override
    public void hideSystemBars() {
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public void setSystemBarsBehavior() {
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
