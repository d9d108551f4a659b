/*
 * Conditional step of an atomic list update. evaluate succeeds, returning null, only while the
 * source's current state is the target marker. advance then swaps this node out of the updated
 * cell with a compare-and-set.
 */
package unnamed;

public final class AtomicWaiterNode extends AtomicOperation {
    public final StateMarker target;
    public final HeadNode fallbackCell;
    public LinkedNode nextWaiter;
    public final StateHolder source;

    public AtomicWaiterNode(HeadNode fallbackCell, StateHolder source, StateMarker target) {
        this.source = source;
        this.target = target;
        this.fallbackCell = fallbackCell;
    }

    @Override
    public final void advance(Object itemModel, Object failure) {
        ItemModel updaterCell = (ItemModel) itemModel;
        boolean succeeded = (failure == null);
        // With a null failure, the cell is replaced by fallbackCell and nextWaiter is then linked
        // onto it; otherwise nextWaiter takes this node's place. A lost compare-and-set or a null
        // replacement changes nothing.
        ItemModel cell = succeeded ? this.fallbackCell : this.nextWaiter;
        if (cell != null && AlbumTypeMapper.compareAndSet(ItemModel.UPDATER, updaterCell, this, cell) && succeeded) {
            LinkedNode next = this.nextWaiter;
            // getClass throws NullPointerException if nextWaiter is unset, before link runs.
            next.getClass();
            this.fallbackCell.link(next);
        }
    }

    @Override
    public final FoldState evaluate(Object itemModel) {
        ItemModel updaterCell = (ItemModel) itemModel;
        if (this.source.currentState() == this.target) return null;
        return AnimationCallback.REJECTED;
    }
}
