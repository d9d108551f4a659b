/*
 * Picks the sort key out of a value, by kind: kind 4 the value of a map entry (a share target's
 * last-used time); any other kind the key of a map entry.
 */
package unnamed;

import java.util.Map;
import java.util.function.Function;

public final class SelectorFunction implements Function<Map.Entry<String, Long>, Comparable> {
    public final int kind;

    public SelectorFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Comparable apply(Map.Entry<String, Long> entry) {
        return kind == 4 ? entry.getValue() : entry.getKey();
    }
}
