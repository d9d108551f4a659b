/*
 * A decode task of the image loader, made by a pooled factory: it holds the provider of the disk
 * cache it reads and writes and the pool it returns to.
 */
package unnamed;

public final class DecodeTask {
    public final CacheProvider cacheProvider;
    public final AttributeReader pool;

    public DecodeTask(CacheProvider cacheProvider, AttributeReader pool) {
        this.cacheProvider = cacheProvider;
        this.pool = pool;
    }
}
