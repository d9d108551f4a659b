/*
 * Callback that a menu presenter reports to: hasPending is asked before a submenu opens and
 * answers whether the callback takes it over, dispatchChanged is told when a menu closes (with
 * whether all menus are closing). MenuPresenter.setCallback installs one.
 */
package unnamed;

public interface MenuPresenterCallback {
    boolean hasPending(MenuModel menu);

    void dispatchChanged(MenuModel menu, boolean allMenusAreClosing);
}
