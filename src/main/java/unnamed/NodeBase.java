/*
 * A node of a parent/child tree of jobs. It starts active or not, is attached to its parent once
 * through setChildren (a null parent leaves it a root), and then reaches that parent through the
 * ParentItem handle that getNext returns. isEmpty tells whether this node handles the failures of
 * its children itself; a plain node does.
 */
package unnamed;

public abstract class NodeBase {
    public final boolean active;
    private NodeItem next;

    public NodeBase(boolean active) {
        this.active = active;
    }

    public final void setChildren(NodeBase parent) {
        this.next = parent == null ? null : new ParentItem(parent, this);
    }

    public final NodeItem getNext() {
        return this.next;
    }

    public boolean isEmpty() {
        return true;
    }
}
