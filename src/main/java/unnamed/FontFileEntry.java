/*
 * One font file of a font-family resource: the font resource, its weight, italic flag, variation
 * settings and index in a collection file.
 */
package unnamed;

public final class FontFileEntry {
    public final int resourceId;
    public final int weight;
    public final boolean italic;
    public final String variationSettings;
    public final int ttcIndex;

    public FontFileEntry(int resourceId, int weight, boolean italic, String variationSettings, int ttcIndex) {
        this.resourceId = resourceId;
        this.weight = weight;
        this.italic = italic;
        this.variationSettings = variationSettings;
        this.ttcIndex = ttcIndex;
    }
}
