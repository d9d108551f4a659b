/*
 * A handle that a node keeps for its parent link; a ParentItem handle also leads to the node's
 * parent.
 */
package unnamed;

public abstract class NodeItem {
}
