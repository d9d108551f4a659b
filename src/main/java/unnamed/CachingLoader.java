/*
 * Loader of remote URLs that keeps the last 500 URL models in the cache held by its ResultAdapter,
 * so that equal URLs share one model (and one key); the data is the cached model itself.
 */
package unnamed;

public final class CachingLoader implements DataLoader {
    public final ResultAdapter cacheHolder;

    public CachingLoader(ResultAdapter cacheHolder) {
        this.cacheHolder = cacheHolder;
    }

    @Override
    public boolean handles(Object model) {
        return model instanceof RemoteUrl;
    }

    @Override
    public ResourceHolder build(Object model, int width, int height, LoadOptions options) {
        SizeBoundedCache cache = (SizeBoundedCache) cacheHolder.target;
        Object cached = cache.get(model);
        if (cached == null) {
            cache.put(model, model);
            cached = model;
        }
        return new ResourceHolder(new ModelKey(cached), new ModelFetcher(1, cached));
    }
}
