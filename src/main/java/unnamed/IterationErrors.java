/*
 * Errors for iterations that meet an element they do not accept.
 */
package unnamed;

import java.util.Iterator;

public final class IterationErrors {
    private IterationErrors() {
    }

    /** The error for the next element of the iterator, which the caller does not accept. */
    public static IllegalStateException unexpectedElement(Iterator iterator) {
        return new IllegalStateException("Unexpected element: " + iterator.next());
    }
}
