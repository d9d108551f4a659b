/*
 * A menu with its callback and presenters. Performing an enabled item first offers it to the
 * callback; an item the callback does not take that has a submenu is offered to each presenter
 * to open that submenu. Closing tells every presenter.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;

import java.util.ArrayList;

public class MenuBuilder implements MenuModel {
    public final Context context;
    public MenuCallback callback;
    public final ArrayList<MenuPresenter> presenters = new ArrayList<>();

    public MenuBuilder(Context context) {
        this.context = context;
    }

    @Override
    public boolean performItemAction(MenuItem item, int flags) {
        if (item == null || !item.isEnabled()) {
            return false;
        }
        if (callback != null && callback.onItemClick(this, item)) {
            return true;
        }
        boolean opened = false;
        if (item.hasSubMenu() && item.getSubMenu() instanceof MenuContext) {
            for (MenuPresenter presenter : presenters) {
                opened |= presenter.onSubMenuSelected((MenuContext) item.getSubMenu());
            }
        }
        return opened;
    }

    @Override
    public void close(boolean allMenusAreClosing) {
        for (MenuPresenter presenter : presenters) {
            presenter.onCloseMenu(this, allMenusAreClosing);
        }
    }
}
