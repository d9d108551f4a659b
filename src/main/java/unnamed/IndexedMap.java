/*
 * Small map kept in two parallel lists, so entries can be read and removed by index
 * (indexOfKey, keyAt, valueAt, setValueAt, removeAt) as well as by key. Keys are compared with
 * equals; entries stay in insertion order. Equal maps have equal contents.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;

/**
 * keys and values must stay the same length, with index i of one paired with index i of the other,
 * so put, removeAt and clear always change both lists together. Every lookup is a linear indexOf
 * scan, and a key appears only once because put replaces its value instead of appending.
 */
public class IndexedMap {
    public final ArrayList<Object> keys = new ArrayList<>();
    public final ArrayList<Object> values = new ArrayList<>();

    public int size() {
        return keys.size();
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    public int indexOfKey(Object key) {
        return keys.indexOf(key);
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public Object keyAt(int index) {
        return keys.get(index);
    }

    public Object valueAt(int index) {
        return values.get(index);
    }

    public Object get(Object key) {
        return getOrDefault(key, null);
    }

    public Object getOrDefault(Object key, Object fallback) {
        int i = indexOfKey(key);
        return i >= 0 ? values.get(i) : fallback;
    }

    public Object put(Object key, Object value) {
        int i = indexOfKey(key);
        // An existing key keeps its position and the old value is returned; a new key returns
        // null, as does a key whose old value was null.
        if (i >= 0) return values.set(i, value);
        keys.add(key);
        values.add(value);
        return null;
    }

    public void putAll(IndexedMap map) {
        for (int i = 0; i < map.size(); i++) put(map.keyAt(i), map.valueAt(i));
    }

    public Object setValueAt(int index, Object value) {
        return values.set(index, value);
    }

    public Object removeAt(int index) {
        // Both lists must lose the same index, or every later key would be paired with the wrong
        // value.
        keys.remove(index);
        return values.remove(index);
    }

    public Object remove(Object key) {
        int i = indexOfKey(key);
        return i >= 0 ? removeAt(i) : null;
    }

    public void clear() {
        keys.clear();
        values.clear();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IndexedMap)) return false;
        IndexedMap other = (IndexedMap) o;
        if (size() != other.size()) return false;
        for (int i = 0; i < size(); i++) {
            // Order is ignored because each key is looked up in the other map, so {a=1,b=2} equals
            // {b=2,a=1}. Equal sizes plus unique keys make this one-way check enough.
            int j = other.indexOfKey(keys.get(i));
            if (j < 0 || !Objects.equals(values.get(i), other.valueAt(j))) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int h = 0;
        // Adding key-hash XOR value-hash for each entry gives the same sum in any order, matching
        // equals.
        for (int i = 0; i < size(); i++) h += Objects.hashCode(keys.get(i)) ^ Objects.hashCode(values.get(i));
        return h;
    }
}
