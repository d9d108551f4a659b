/*
 * Callback pair reporting either a menu item's selection or a change to an item.
 */
package unnamed;

import android.view.MenuItem;

/**
 * 菜单回调接口。
 */
public interface MenuCallback {

    void onMenuItemSelected(ry menu, MenuItem item);

    void onMenuItemChanged(ry menu, vy itemImpl);
}
