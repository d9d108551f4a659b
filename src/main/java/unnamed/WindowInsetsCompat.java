/*
 * WindowInsetsData over the platform WindowInsets. toWindowInsetsCompat wraps platform insets in
 * the implementation for this SDK level (30 and up, 29, 28, or older) and, given an attached
 * view, binds the root view's insets to it; toWindowInsets gives the platform insets back.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsCompat extends WindowInsetsData {
    public WindowInsetsCompat(WindowInsets insets) {
        int sdk = Build.VERSION.SDK_INT;
        if (insets == null) {
            this.impl = new WindowInsetsHolder(this);
        } else if (sdk >= 30) {
            this.impl = new WindowInsetsCompatApi30(this, insets);
        } else if (sdk >= 29) {
            this.impl = new WindowInsetsApi29(this, insets);
        } else if (sdk >= 28) {
            this.impl = new CutoutWindowInsets(this, insets);
        } else {
            this.impl = new WindowInsetsCompatImpl(this, insets);
        }
    }

    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets, View view) {
        insets.getClass();
        WindowInsetsCompat compat = new WindowInsetsCompat(insets);
        if (view != null && view.isAttachedToWindow()) {
            WindowInsets root = view.getRootWindowInsets();
            compat.impl.setRootWindowInsets(root == null ? null : new WindowInsetsCompat(root));
            compat.impl.installTo(view.getRootView());
        }
        return compat;
    }

    public WindowInsets toWindowInsets() {
        return impl instanceof WindowInsetsCompatImpl ? ((WindowInsetsCompatImpl) impl).mPlatformInsets : null;
    }
}
