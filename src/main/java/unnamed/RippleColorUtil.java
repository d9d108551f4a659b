/*
 * The colour list a ripple is drawn with: a missing list becomes fully transparent.
 */
package unnamed;

import android.content.res.ColorStateList;

public final class RippleColorUtil {
    private RippleColorUtil() {
    }

    public static ColorStateList sanitize(ColorStateList rippleColor) {
        return rippleColor != null ? rippleColor : ColorStateList.valueOf(0);
    }
}
