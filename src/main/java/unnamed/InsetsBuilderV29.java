/*
 * Builds window insets through the platform WindowInsets.Builder (SDK 29 and up) and wraps the
 * result for this SDK level.
 */
package unnamed;

import android.view.WindowInsets;

public class InsetsBuilderV29 extends InsetsBuilderBase {
    public final WindowInsets.Builder builder = new WindowInsets.Builder();

    @Override
    public WindowInsetsData build() {
        return WindowInsetsCompat.toWindowInsetsCompat(builder.build(), null);
    }
}
