/*
 * A version number x.y.z with an optional description. bigIntegerLazy packs the three parts into
 * one BigInteger (see DeferredValue), so versions compare by that number; MINIMUM is 0.1.0, the
 * oldest window extension the app works with.
 */
package unnamed;

import java.math.BigInteger;

public final class Int3 implements Comparable<Int3> {
    public static final Int3 MINIMUM = new Int3(0, 1, 0, "");

    public final int x;
    public final int y;
    public final int z;
    public final String description;
    public final LazyValue bigIntegerLazy = new LazyValue(new DeferredValue(1, this));

    public Int3(int x, int y, int z, String description) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.description = description;
    }

    @Override
    public int compareTo(Int3 other) {
        return ((BigInteger) bigIntegerLazy.getValue()).compareTo((BigInteger) other.bigIntegerLazy.getValue());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Int3 && x == ((Int3) o).x && y == ((Int3) o).y && z == ((Int3) o).z;
    }

    @Override
    public int hashCode() {
        return ((527 + x) * 31 + y) * 31 + z;
    }

    @Override
    public String toString() {
        return x + "." + y + "." + z + (description == null || description.isEmpty() ? "" : "-" + description);
    }
}
