/*
 * A menu item whose action view a MenuPresenter expands and collapses.
 */
package unnamed;

public interface MenuItemImpl extends MenuEntry {
}
