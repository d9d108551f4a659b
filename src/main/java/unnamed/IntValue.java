/*
 * An integer feature value; stored as its number.
 */
package unnamed;

/**
 * Holds an integer feature value: two IntValues are equal only when their numbers match, the hash
 * code is the number itself, and it prints in decimal.
 */
public final class IntValue implements FeatureValue {
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntValue && ((IntValue) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return Integer.toString(value);
    }
}
