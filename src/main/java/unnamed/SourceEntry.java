/*
 * A media source (bucket) offered under the album's "more" tab: the label shown, the bucket name
 * to filter on (null for media without a bucket) and how many items it holds.
 */
package unnamed;

public final class SourceEntry {
    public final String label;
    public final String bucket;
    public final int count;

    public SourceEntry(String label, String bucket, int count) {
        this.label = label;
        this.bucket = bucket;
        this.count = count;
    }
}
