/*
 * A node whose handlesException result is fixed at construction: it is true only when following
 * getParentHandle up through ParentItem handles reaches a node whose handlesException is true, and
 * false once a link is not a ParentItem.
 */
package unnamed;

public final class LeafNode extends NodeBase {
    public final boolean handlesException;

    public LeafNode() {
        super(true);
        boolean handlesException = true;
        setParent(null);

        NodeItem next = getParentHandle();
        ParentNode handle = next instanceof ParentItem ? (ParentItem) next : null;
        if (handle != null) {
            // walk up the chain until a node reports true or the chain ends
            NodeBase nodeBase = handle.getParent();
            while (true) {
                if (nodeBase.handlesException()) {
                    this.handlesException = handlesException;
                    return;
                }

                NodeItem treeNode = nodeBase.getParentHandle();
                ParentNode parent = treeNode instanceof ParentItem ? (ParentItem) treeNode : null;
                if (parent == null) {
                    break;
                }

                nodeBase = parent.getParent();
            }
        }

        // Reached when the first next item, or a later one, is not a ParentItem.
        handlesException = false;
        this.handlesException = handlesException;
    }

    @Override
    public final boolean handlesException() {
        return handlesException;
    }
}
