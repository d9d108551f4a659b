/*
 * Extends WindowInsetsApi29 with a shared CONSUMED value built from the platform's
 * WindowInsets.CONSUMED, and makes bindRootView a no-op.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsCompatApi30 extends WindowInsetsApi29 {

    public static final WindowInsetsCompat CONSUMED =
            WindowInsetsCompat.toWindowInsetsCompat(WindowInsets.CONSUMED, null);

    public WindowInsetsCompatApi30(
            WindowInsetsCompat compat,
            WindowInsets insets) {
        super(compat, insets);
    }

    @Override
    public void bindRootView(View view) {
    }

}
