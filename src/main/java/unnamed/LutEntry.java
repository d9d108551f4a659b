/*
 * A LutItem in the repository's merged list with the Decoder that reads it: null for bundled
 * assets (the repository's asset source decodes those), the synced-files source otherwise.
 */
package unnamed;

public final class LutEntry {
    public final LutItem item;
    public final Decoder source;

    public LutEntry(LutItem item, Decoder source) {
        this.item = item;
        this.source = source;
    }
}
