/*
 * Map from long keys (item ids) to values in two sorted parallel arrays. A removal only marks the
 * slot DELETED and sets garbage; the arrays are compacted on the next size, index or put call.
 */
package unnamed;

import java.util.Arrays;

/**
 * keys stays sorted in its first count slots, so get, put and remove can binary-search it; values
 * holds DELETED in removed slots until gc shifts the live pairs down. Index reads compact first,
 * so an index counts only live entries.
 */
public final class SparseValueArray {
    public static final Object DELETED = new Object();

    public long[] keys = new long[10];
    public Object[] values = new Object[10];
    public int count;
    public boolean garbage;

    public void gc() {
        int o = 0;
        for (int i = 0; i < count; i++) {
            if (values[i] != DELETED) {
                keys[o] = keys[i];
                values[o] = values[i];
                o++;
            }
        }
        // Clears the vacated tail so removed values are no longer held by the array.
        Arrays.fill(values, o, count, null);
        count = o;
        garbage = false;
    }

    public int size() {
        if (garbage) gc();
        return count;
    }

    public Object getValueAt(int index) {
        if (garbage) gc();
        return values[index];
    }

    public long keyAt(int index) {
        if (garbage) gc();
        return keys[index];
    }

    public Object get(long key) {
        int i = Arrays.binarySearch(keys, 0, count, key);
        // A removed key is still found by the search, so DELETED is turned into null here.
        return i < 0 || values[i] == DELETED ? null : values[i];
    }

    public void put(long key, Object value) {
        int i = Arrays.binarySearch(keys, 0, count, key);
        if (i >= 0) {
            values[i] = value;
            return;
        }
        i = ~i;
        // Reuses a removed slot when the new key belongs exactly there, with no shift and no
        // compaction.
        if (i < count && values[i] == DELETED) {
            keys[i] = key;
            values[i] = value;
            return;
        }
        if (garbage) {
            gc();
            // Compaction moves entries, so the insertion point is searched again.
            i = ~Arrays.binarySearch(keys, 0, count, key);
        }
        if (count == keys.length) {
            // Doubles the capacity: the initial 10 slots grow to 20, then 40.
            keys = Arrays.copyOf(keys, count * 2);
            values = Arrays.copyOf(values, count * 2);
        }
        System.arraycopy(keys, i, keys, i + 1, count - i);
        System.arraycopy(values, i, values, i + 1, count - i);
        keys[i] = key;
        values[i] = value;
        count++;
    }

    public void remove(long key) {
        int i = Arrays.binarySearch(keys, 0, count, key);
        if (i >= 0 && values[i] != DELETED) {
            values[i] = DELETED;
            garbage = true;
        }
    }
}
