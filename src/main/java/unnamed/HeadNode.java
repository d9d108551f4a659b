/*
 * The head cell of an atomically updated list; link puts a waiting node right after it.
 */
package unnamed;

public class HeadNode extends ItemModel {
    public final void link(LinkedNode node) {
        // The node takes over what followed the head, then becomes its successor.
        node.next = this.next;
        this.next = node;
    }
}
