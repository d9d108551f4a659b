/*
 * Holds a source key, a fetcher and an entry list, each checked for null when built; the list is
 * always the shared empty list from Collections.emptyList, so entries is empty and unmodifiable.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ResourceHolder {
    public final ResourceFetcher fetcher;
    public final List entries;
    public final DigestUpdatable sourceKey;

    public ResourceHolder(DigestUpdatable sourceKey, ResourceFetcher fetcher) {
        List entries = Collections.emptyList();
        ColorStateLists.checkNotNull(sourceKey, "Argument must not be null");
        this.sourceKey = sourceKey;
        ColorStateLists.checkNotNull(entries, "Argument must not be null");
        this.entries = entries;
        ColorStateLists.checkNotNull(fetcher, "Argument must not be null");
        this.fetcher = fetcher;
    }
}
