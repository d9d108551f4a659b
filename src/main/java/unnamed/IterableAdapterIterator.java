/*
 * Iterator over the array held by an IterableAdapter of kind 1, from the first element to the
 * last; removal is not supported.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IterableAdapterIterator implements Iterator {
    public final Object array;
    public int index;

    public IterableAdapterIterator(IterableAdapter adapter) {
        this.array = adapter.source;
    }

    @Override
    public boolean hasNext() {
        return this.index < Array.getLength(this.array);
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException(Integer.toString(this.index));
        }
        return Array.get(this.array, this.index++);
    }
}
