/*
 * Insets the wrapped platform WindowInsets directly and wraps the result through
 * WindowInsetsCompat.c with a null second argument.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsApi29 extends CutoutWindowInsets {
    public WindowInsetsApi29(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public WindowInsetsCompat inset(int left, int top, int right, int bottom) {
        return WindowInsetsCompat.c(this.platformInsets.inset(left, top, right, bottom), null);
    }

    @Override
    public void setDisplayCutout(Insets insets) {
    }
}
