/*
 * Keeps the share panel's content above the navigation bar: the bottom system-bar inset becomes
 * the panel's bottom padding.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class PanelInsetsListener implements View.OnApplyWindowInsetsListener {

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        int bottom = insets.getInsets(WindowInsets.Type.systemBars()).bottom;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
        return insets;
    }
}
