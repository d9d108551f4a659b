/*
 * Insets the wrapped platform WindowInsets directly and wraps the result through
 * WindowInsetsCompat.toWindowInsetsCompat with a null second argument.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsApi29 extends CutoutWindowInsets {
    public WindowInsetsApi29(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public WindowInsetsCompat inset(int left, int top, int right, int bottom) {
        return WindowInsetsCompat.toWindowInsetsCompat(this.mPlatformInsets.inset(left, top, right, bottom), null);
    }

    @Override
    public void setRootViewVisibleInsets(EdgeInsets insets) {
    }
}
