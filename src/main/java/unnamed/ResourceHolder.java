/*
 * Holds a resource, a key and an entry list, checking each for null at construction; the list is
 * always the shared empty list from Collections.emptyList, so entries is empty and unmodifiable.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ResourceHolder {
    public final ResourceFetcher key;
    public final List entries;
    public final DigestUpdatable resource;

    public ResourceHolder(DigestUpdatable resource, ResourceFetcher key) {
        List entries = Collections.emptyList();
        ColorStateLists.checkNotNull(resource, "Argument must not be null");
        this.resource = resource;
        ColorStateLists.checkNotNull(entries, "Argument must not be null");
        this.entries = entries;
        ColorStateLists.checkNotNull(key, "Argument must not be null");
        this.key = key;
    }
}
