/*
 * A lazily evaluated sequence of items: each call to iterator starts a new pass over it.
 */
package unnamed;

import java.util.Iterator;

public interface ItemSequence {
    Iterator iterator();
}
