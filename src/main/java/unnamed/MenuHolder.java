/*
 * The menu a presenter shows (anchor) and the callback above it (parent) that submenu and close
 * events go on to.
 */
package unnamed;

public final class MenuHolder {
    public final MenuModel anchor;
    public final SubMenuBuilder parent;

    public MenuHolder(MenuModel anchor, SubMenuBuilder parent) {
        this.anchor = anchor;
        this.parent = parent;
    }
}
