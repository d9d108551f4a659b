/*
 * A node whose isEmpty result is fixed at construction: it is true only when following getNext
 * into ParentItem children reaches a node whose isEmpty is true, and false once a link is not a
 * ParentItem.
 */
package unnamed;

public final class LeafNode extends NodeBase {
    public final boolean leaf;

    public LeafNode() {
        super(true);
        boolean leaf = true;
        setChildren(null);

        NodeItem next = getNext();
        ParentNode cls = next instanceof ParentItem ? (ParentItem) next : null;
        if (cls != null) {
            // walk up the chain until a node reports true or the chain ends
            NodeBase nodeBase = cls.getChildren();
            while (true) {
                if (nodeBase.isEmpty()) {
                    this.leaf = leaf;
                    return;
                }

                NodeItem treeNode = nodeBase.getNext();
                ParentNode parent = treeNode instanceof ParentItem ? (ParentItem) treeNode : null;
                if (parent == null) {
                    break;
                }

                nodeBase = parent.getChildren();
            }
        }

        // Reached when the first next item, or a later one, is not a ParentItem.
        leaf = false;
        this.leaf = leaf;
    }

    @Override
    public final boolean isEmpty() {
        return leaf;
    }
}
