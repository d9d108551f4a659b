/*
 * Iterator over a list by index, so the list can be walked while remove drops the element last
 * returned (the iterator of AppLocalesStore.activeInstances).
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class TableIterator implements Iterator {
    public final List items;
    public int index;
    public boolean canRemove;

    public TableIterator(List items) {
        this.items = items;
    }

    @Override
    public boolean hasNext() {
        return index < items.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        canRemove = true;
        return items.get(index++);
    }

    @Override
    public void remove() {
        if (!canRemove) throw new IllegalStateException();
        items.remove(--index);
        canRemove = false;
    }
}
