/*
 * Reads a colour resource with the context's theme.
 */
package unnamed;

import android.content.Context;

public final class ColorUtil {
    private ColorUtil() {
    }

    public static int getColor(Context context, int resId) {
        return context.getResources().getColor(resId, context.getTheme());
    }
}
