/*
 * A link that leads to a parent node: getParent gives the node it is attached to.
 */
package unnamed;

public interface ParentNode {
    NodeBase getParent();
}
