/*
 * Reports whether the paint's typeface can render the given string as a glyph.
 */
package unnamed;

import android.graphics.Paint;

public abstract class PaintUtils {
    public static boolean hasGlyph(Paint paint, String text) {
        return paint.hasGlyph(text);
    }
}
