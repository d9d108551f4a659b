/*
 * A font-family resource made of font files (one entry per file).
 */
package unnamed;

public final class FontFamilyEntry {
    public final FontFileEntry[] entries;

    public FontFamilyEntry(FontFileEntry[] entries) {
        this.entries = entries;
    }
}
