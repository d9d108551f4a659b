/*
 * Node of the lock-free list that is created with a known predecessor, such as the head node
 * that anchors a list; it is removed only by unlinking it.
 */
package unnamed;

public class ListSegment extends LockFreeNode {
    public volatile boolean removed;

    public ListSegment(ListSegment prev) {
        super(prev);
    }

    @Override
    public boolean isRemoved() {
        return this.removed;
    }
}
