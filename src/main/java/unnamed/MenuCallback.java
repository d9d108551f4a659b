/*
 * Callback pair reporting either a menu item's selection or a change of the menu's mode.
 */
package unnamed;

import android.view.MenuItem;

/**
 * 菜单回调接口。
 */
public interface MenuCallback {

    boolean onItemClick(MenuModel menu, MenuItem item);

    void detach(MenuModel menu);
}
