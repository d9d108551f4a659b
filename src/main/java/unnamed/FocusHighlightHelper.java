/*
 * Turns off the default focus highlight (API 26+) of a view that draws its own pressed look.
 */
package unnamed;

import android.view.View;

public final class FocusHighlightHelper {
    private FocusHighlightHelper() {
    }

    public static void applyTo(View view) {
        view.setDefaultFocusHighlightEnabled(false);
    }
}
