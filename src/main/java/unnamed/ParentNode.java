/*
 * A link that leads to a parent node: getChildren gives the node it is attached to.
 */
package unnamed;

public interface ParentNode {
    NodeBase getChildren();
}
