/*
 * Makes the empty collection that computeIfAbsent stores for a missing key: kind 0 a HashMap (a
 * map per mode), kind 1 a HashSet (a set of targets), any other kind an ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.function.Function;

public final class CollectionFactory implements Function<Object, Object> {
    public final int kind;

    public CollectionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object key) {
        switch (kind) {
            case 0:
                return new HashMap<>();
            case 1:
                return new HashSet<>();
            default:
                return new ArrayList<>();
        }
    }
}
