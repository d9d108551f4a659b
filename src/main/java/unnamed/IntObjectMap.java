/*
 * Map from int keys to objects, kept in two parallel arrays whose first size slots are in use.
 * Clones get their own arrays, and toString prints those slots in array order.
 */
package unnamed;

public final class IntObjectMap implements Cloneable {
    /**
     * A fresh Object, so this marker can only ever equal itself and never collides with a stored
     * value.
     */
    public static final Object DELETED = new Object();
    public int size;
    public int[] keys;
    public Object[] values;

    public IntObjectMap() {
        // The loop takes the first i from 4 for which 2^i minus 12 reaches 40. For i = 4 and 5 it
        // gives 4 and 20; for i = 6 it gives 52, so idealCapacity is 52.
        int idealCapacity = 40;
        for (int i = 4; i < 32; i++) {
            int candidate = (1 << i) - 4 * 3;
            if (40 <= candidate) {
                idealCapacity = candidate;
                break;
            }
        }

        // 52 / 4 gives 13 slots for both arrays.
        int capacity = idealCapacity / 4;

        this.keys = new int[capacity];
        this.values = new Object[capacity];
    }

    @Override
    public final Object clone() {
        IntObjectMap clone = null;
        try {
            clone = (IntObjectMap) super.clone();
            // The arrays are copied so the clone can change its keys and values without touching
            // this map; the stored objects themselves stay shared.
            clone.keys = keys.clone();
            clone.values = values.clone();
        } catch (CloneNotSupportedException cnse) {
            // Cannot be reached, because the class implements Cloneable.
            throw new AssertionError(cnse);
        }
        return clone;
    }

    @Override
    public final String toString() {
        if (size <= 0) {
            return "{}";
        }
        // Presized at a guess of 28 characters per entry.
        StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            int key = keys[i];
            buffer.append(key);
            buffer.append('=');
            Object value = values[i];
            // A value that is this map itself prints as a marker, which avoids endless recursion
            // into its own toString.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }
}
