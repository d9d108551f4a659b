/*
 * What a zz loader gives for one load: the cache key and the fetcher of the data.
 */
package unnamed;

public final class LoadData {
    public final DigestUpdatable key;
    public final ResourceFetcher fetcher;

    public LoadData(DigestUpdatable key, ResourceFetcher fetcher) {
        this.key = ColorStateLists.checkNotNull(key, "Argument must not be null");
        this.fetcher = ColorStateLists.checkNotNull(fetcher, "Argument must not be null");
    }
}
