/*
 * A node of a parent/child tree of jobs. It starts active or not, is attached to its parent once
 * through setParent (a null parent leaves it a root), and then reaches that parent through the
 * ParentItem handle that getParentHandle returns. handlesException tells whether this node handles
 * the failures of its children itself; a plain node does.
 */
package unnamed;

public abstract class NodeBase {
    public final boolean active;
    private NodeItem parentHandle;

    public NodeBase(boolean active) {
        this.active = active;
    }

    public final void setParent(NodeBase parent) {
        this.parentHandle = parent == null ? null : new ParentItem(parent, this);
    }

    public final NodeItem getParentHandle() {
        return this.parentHandle;
    }

    public boolean handlesException() {
        return true;
    }
}
