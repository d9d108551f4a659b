/*
 * The typefaces of the export watermark: the title word and the smaller second word. Unset
 * entries are filled with system fallbacks on first export and reused afterwards.
 */
package unnamed;

public final class WatermarkFonts {
    public Object titleTypeface;
    public Object subtitleTypeface;
}
