/*
 * A popup list that can be shown and dismissed (ShowableListMenu) and that a forwarding touch listener opens.
 */
package unnamed;

public interface Popup extends ShowableListMenu {
}
