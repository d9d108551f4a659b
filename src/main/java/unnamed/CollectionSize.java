/*
 * Size hint of an Iterable for presizing a list: the size of a Collection, or 10 when the size is
 * not known in advance.
 */
package unnamed;

import java.util.Collection;

public final class CollectionSize {
    private CollectionSize() {
    }

    public static int size(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
