/*
 * Immutable pair of two values; equal to another pair with equal values, printed as (first,
 * second).
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

/**
 * Holds two values, either of which may be null, and compares them through Objects.equals, so two
 * pairs of nulls are equal. The hash is first's hash times 31 plus second's, with null counting as
 * 0: (null, "a") hashes to 97.
 */
public final class ObjectPair implements Serializable {
    public final Object first;
    public final Object second;

    public ObjectPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ObjectPair)) {
            return false;
        }
        ObjectPair other = (ObjectPair) o;
        return Objects.equals(first, other.first) && Objects.equals(second, other.second);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
