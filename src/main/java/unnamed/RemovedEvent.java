/*
 * Immutable event carrying one removed ItemModel; toString wraps the item's own text.
 */
package unnamed;

public final class RemovedEvent {
    public final ItemModel item;

    public RemovedEvent(ItemModel item) {
        this.item = item;
    }

    @Override
    public final String toString() {
        return "Removed[" + item + "]";
    }
}
