/*
 * Something that can be iterated more than once: each call to iterator starts a new pass (see
 * IterableAdapter).
 */
package unnamed;

import java.util.Iterator;

public interface IterableSource extends Iterable {
    @Override
    Iterator iterator();
}
