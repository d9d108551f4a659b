/*
 * Memoizes hashCode for an IndexedMap and resets the memo in each overridden mutator before
 * delegating, so the next hashCode recomputes from the changed contents.
 */
package unnamed;

/**
 * An {@link IndexedMap} that caches its hash code and clears the cache on
 * every change.
 */
public final class HashCachedMap extends IndexedMap {

    /**
     * The hash code cache; 0 when not computed.
     */
    public int cachedHash;

    @Override
    public final void clear() {
        cachedHash = 0;
        super.clear();
    }

    @Override
    public final int hashCode() {
        // 0 doubles as the not-computed marker, so a map whose real hash is 0 recomputes on every
        // call.
        if (cachedHash == 0) {
            cachedHash = super.hashCode();
        }
        return cachedHash;
    }

    @Override
    public final void putAll(IndexedMap map) {
        // The reset comes before the call, so even a mutation that throws leaves the cache invalid
        // rather than stale.
        cachedHash = 0;
        super.putAll(map);
    }

    @Override
    public final Object removeAt(int index) {
        cachedHash = 0;
        return super.removeAt(index);
    }

    @Override
    public final Object setValueAt(int index, Object value) {
        cachedHash = 0;
        return super.setValueAt(index, value);
    }

    @Override
    public final Object put(Object key, Object value) {
        cachedHash = 0;
        return super.put(key, value);
    }
}
