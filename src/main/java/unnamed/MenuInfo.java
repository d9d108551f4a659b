/*
 * One menu showing in a cascade: its popup window, the menu and its position beside the anchor.
 */
package unnamed;

public final class MenuInfo {
    public final MenuPopupList window;
    public final MenuModel menu;
    public final int position;

    public MenuInfo(MenuPopupList window, MenuModel menu, int position) {
        this.window = window;
        this.menu = menu;
        this.position = position;
    }
}
