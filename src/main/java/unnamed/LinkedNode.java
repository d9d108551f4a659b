/*
 * A list cell that waits in an atomically updated list behind its head.
 */
package unnamed;

public class LinkedNode extends ItemModel {
}
