/*
 * Maps the int values of a tint-mode attribute (3 src_over, 5 src_in, 9 src_atop, 14 multiply,
 * 15 screen, 16 add) to a PorterDuff.Mode; any other value gives the fallback.
 */
package unnamed;

import android.graphics.PorterDuff;

public abstract class PorterDuffParser {
    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode fallback) {
        switch (value) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return fallback;
        }
    }
}
