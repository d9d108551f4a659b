/*
 * The typefaces of the export watermark: the title word and the smaller second word. Unset
 * entries are filled with system fallbacks on first export and reused afterwards.
 */
package unnamed;

import android.graphics.Typeface;

public final class WatermarkFonts {
    public Typeface titleTypeface;
    public Typeface subtitleTypeface;
}
