/*
 * A menu item that hover listeners are told about when the pointer enters it.
 */
package unnamed;

public interface MenuEntry extends SupportMenuItem {
}
