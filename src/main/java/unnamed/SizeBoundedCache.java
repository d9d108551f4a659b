/*
 * A least-recently-used cache bounded by total size: each entry counts getSize(value) (1 unless
 * overridden), and a put that goes over maxSize evicts the least recently used entries until the
 * total fits again.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SizeBoundedCache {
    public final LinkedHashMap<Object, Object> entries = new LinkedHashMap<>(100, 0.75f, true);
    public final long maxSize;
    public long currentSize;

    public SizeBoundedCache(long maxSize) {
        this.maxSize = maxSize;
    }

    public int getSize(Object value) {
        return 1;
    }

    public synchronized Object get(Object key) {
        return entries.get(key);
    }

    public synchronized Object put(Object key, Object value) {
        int size = getSize(value);
        // An item bigger than the whole cache is not kept.
        if (size >= maxSize) return value;
        Object old = entries.put(key, value);
        currentSize += size;
        if (old != null) currentSize -= getSize(old);
        trimToSize(maxSize);
        return old;
    }

    public synchronized Object remove(Object key) {
        Object old = entries.remove(key);
        if (old != null) currentSize -= getSize(old);
        return old;
    }

    public synchronized void trimToSize(long size) {
        Iterator<Map.Entry<Object, Object>> it = entries.entrySet().iterator();
        while (currentSize > size && it.hasNext()) {
            Map.Entry<Object, Object> eldest = it.next();
            currentSize -= getSize(eldest.getValue());
            it.remove();
        }
    }
}
