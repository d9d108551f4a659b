/*
 * Reads whether a Configuration lays out left to right or right to left.
 */
package unnamed;

import android.content.res.Configuration;

public abstract class LayoutDirectionUtil {
    public static int getLayoutDirection(Configuration configuration) {
        return configuration.getLayoutDirection();
    }
}
