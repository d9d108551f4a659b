/*
 * An item with its index in the container's feature order; UiService sorts a container's items by
 * index before it hands them to the container.
 */
package unnamed;

public final class SortEntry {
    public final int index;
    public final Object item;

    public SortEntry(int index, Object item) {
        this.index = index;
        this.item = item;
    }
}
