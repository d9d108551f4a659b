/*
 * A popup list that can be shown and dismissed (z90) and that a forwarding touch listener opens.
 */
package unnamed;

public interface Popup extends z90 {
}
