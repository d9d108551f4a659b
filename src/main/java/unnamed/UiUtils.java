/*
 * Small view helpers of the camera controls.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

public final class UiUtils {
    private UiUtils() {
    }

    /** dp to whole pixels at the context's display density. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
