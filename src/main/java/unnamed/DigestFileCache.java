/*
 * A store keyed by digest keys: the cache file of a key, and the attributes read for a key.
 */
package unnamed;

import java.io.File;

public interface DigestFileCache {
    File getCacheFile(DigestUpdatable key);

    void onAttributes(DigestUpdatable key, AttributeReader attributes);
}
