/*
 * Immutable holder that pairs two int values with two RangeValue objects, all set once in the
 * constructor and exposed as public final fields.
 */
package unnamed;

public final class RangePair {
    public final int first;
    public final int second;
    public final RangeValue firstValue;
    public final RangeValue secondValue;

    public RangePair(int first, int second, RangeValue firstValue, RangeValue secondValue) {
        this.first = first;
        this.second = second;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}
