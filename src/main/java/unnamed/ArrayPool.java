/*
 * Pool of byte[] and int[] buffers reused by the image streams and decoders. get (or acquire)
 * returns a pooled array of the class asked for that is at least the size asked for and not more
 * than eight times larger, or a new one of exactly that size; put (or release) keeps an array
 * for reuse while the pool holds less than maxBytes.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public final class ArrayPool {
    public final int maxBytes;
    public int currentBytes;
    public final Map<Class, TreeMap<Integer, ArrayDeque<Object>>> arrays = new HashMap<>();

    public ArrayPool(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    public ArrayPool() {
        this(4 * 1024 * 1024);
    }

    private static int bytesOf(Object array) {
        return array instanceof int[] ? ((int[]) array).length * 4 : ((byte[]) array).length;
    }

    public synchronized Object get(Class arrayClass, int size) {
        TreeMap<Integer, ArrayDeque<Object>> sizes = this.arrays.get(arrayClass);
        if (sizes != null) {
            Map.Entry<Integer, ArrayDeque<Object>> entry = sizes.ceilingEntry(size);
            if (entry != null && entry.getKey() <= size * 8) {
                Object array = entry.getValue().poll();
                if (entry.getValue().isEmpty()) {
                    sizes.remove(entry.getKey());
                }
                this.currentBytes -= bytesOf(array);
                return array;
            }
        }
        return arrayClass == int[].class ? new int[size] : new byte[size];
    }

    public Object acquire(Class arrayClass, int size) {
        return get(arrayClass, size);
    }

    public synchronized void put(Object array) {
        int bytes = bytesOf(array);
        if (bytes > this.maxBytes / 2 || this.currentBytes + bytes > this.maxBytes) {
            return;
        }
        int length = array instanceof int[] ? ((int[]) array).length : ((byte[]) array).length;
        this.arrays.computeIfAbsent(array.getClass(), c -> new TreeMap<>())
                .computeIfAbsent(length, l -> new ArrayDeque<>()).offer(array);
        this.currentBytes += bytes;
    }

    public void release(Object array) {
        put(array);
    }

    public synchronized void clearMemory() {
        this.arrays.clear();
        this.currentBytes = 0;
    }
}
