/*
 * Keeps nodes in its own HashMap, so lookup is a plain get, and remove clears the key both here
 * and in KeyedCache, returning the parent's result.
 */
package unnamed;

import java.util.HashMap;

public final class MapBackedCache extends KeyedCache {

    public final HashMap cache = new HashMap();

    @Override
    public MapNode lookup(Object key) {
        return (MapNode) this.cache.get(key);
    }

    @Override
    public MapNode put(Object key, Object value) {
        MapNode node = super.put(key, value);
        this.cache.put(key, node);
        return node;
    }

    @Override
    public Object remove(Object key) {
        Object object = super.remove(key);
        this.cache.remove(key);
        return object;
    }
}
