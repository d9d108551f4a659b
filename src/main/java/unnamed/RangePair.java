/*
 * Immutable holder that pairs two int values with two StyleConfig objects, all set once in the
 * constructor and exposed as public final fields.
 */
package unnamed;

public final class RangePair {
    public final int first;
    public final int second;
    public final StyleConfig firstValue;
    public final StyleConfig secondValue;

    public RangePair(int first, int second, StyleConfig firstValue, StyleConfig secondValue) {
        this.first = first;
        this.second = second;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}
