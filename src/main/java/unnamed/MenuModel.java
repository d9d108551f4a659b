/*
 * A menu as its presenters, popups and callbacks see it: an item of it can be performed, which
 * may open the item's submenu.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuModel {
    boolean performItemAction(MenuItem item, int flags);
}
