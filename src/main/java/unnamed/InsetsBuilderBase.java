/*
 * Builds window insets on platforms without WindowInsets.Builder (below SDK 29): build gives
 * empty insets, with no values and no platform insets behind them.
 */
package unnamed;

public class InsetsBuilderBase {
    public WindowInsetsData build() {
        return new WindowInsetsCompat(null);
    }
}
