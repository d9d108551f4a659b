/*
 * Delayed hover step of a cascading menu: when it runs, the menu shown after the hovered one is
 * closed, and the hovered item, if it is enabled and has a submenu, is performed on its menu so
 * that its own submenu opens (flag 4 keeps the menu open).
 */
package unnamed;

public final class ScheduledDispatch implements Runnable {
    public final MultiTypeWrapper owner;
    /** The menu shown after the hovered one, or null when the hovered menu is the last. */
    public final ValueTriple next;
    public final MenuEntry item;
    public final MenuModel menu;

    public ScheduledDispatch(MultiTypeWrapper owner, ValueTriple next, MenuEntry item, MenuModel menu) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (next != null) {
            next.second.close(false);
        }
        if (item != null && item.isEnabled() && item.hasSubMenu()) {
            menu.performItemAction(item, 4);
        }
    }
}
