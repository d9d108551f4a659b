/*
 * A menu as its presenters, popups and callbacks see it: an item of it can be performed, which
 * may open the item's submenu, and the menu can be closed.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuModel {
    boolean performItemAction(MenuItem item, int flags);

    void close(boolean allMenusAreClosing);
}
