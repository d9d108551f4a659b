/*
 * The handle a child node keeps after being attached to a parent node; it leads back to that
 * parent.
 */
package unnamed;

public final class ParentItem extends NodeItem implements ParentNode {
    public final NodeBase parent;
    public final NodeBase child;

    public ParentItem(NodeBase parent, NodeBase child) {
        this.parent = parent;
        this.child = child;
    }

    @Override
    public NodeBase getParent() {
        return this.parent;
    }
}
