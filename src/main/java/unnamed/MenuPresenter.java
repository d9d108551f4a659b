/*
 * A contract for an object that shows a MenuBuilder's items: it is bound to a context and menu,
 * refreshed, told about submenu selection and menu closing, and expands or collapses item action
 * views.
 */
package unnamed;

import android.content.Context;

public interface MenuPresenter {

    void initForMenu(Context context, MenuBuilder menu);

    void updateMenu();

    void setCallback(MenuPresenterCallback cb);

    boolean onSubMenuSelected(MenuContext subMenu);

    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    boolean flagActionItems();

    boolean expandItemActionView(MenuItemImpl item);

    boolean collapseItemActionView(MenuItemImpl item);
}
