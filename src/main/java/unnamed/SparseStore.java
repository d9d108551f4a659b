/*
 * Int-keyed store of objects that a pool hands out.
 */
package unnamed;

import java.util.HashMap;

public final class SparseStore {
    public final HashMap<Integer, Object> values = new HashMap<>();

    public Object get(int key) {
        return values.get(key);
    }

    public void put(int key, Object value) {
        values.put(key, value);
    }

    public void clear() {
        values.clear();
    }
}
