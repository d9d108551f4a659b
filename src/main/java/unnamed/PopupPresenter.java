/*
 * Base of the presenters that show a menu in a toolbar: keeps the menu, the callback and the
 * collapsed state; submenu and close events go to the callback, and a mode change or a change of
 * the collapsed state refreshes the menu.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;

public abstract class PopupPresenter implements MenuPresenter {
    public final Toolbar host;
    public Context context;
    public MenuBuilder menu;
    public MenuPresenterCallback callback;
    public boolean collapsed;

    protected PopupPresenter(Toolbar host) {
        this.host = host;
    }

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
        this.context = context;
        this.menu = menu;
    }

    @Override
    public void setCallback(MenuPresenterCallback cb) {
        this.callback = cb;
    }

    @Override
    public boolean onSubMenuSelected(MenuContext subMenu) {
        return callback != null && callback.hasPending(subMenu);
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        if (callback != null) {
            callback.dispatchChanged(menu, allMenusAreClosing);
        }
    }

    public void detach(MenuModel menu) {
        updateMenu();
    }

    public void setCollapsed(boolean collapsed) {
        if (this.collapsed != collapsed) {
            this.collapsed = collapsed;
            updateMenu();
        }
    }
}
