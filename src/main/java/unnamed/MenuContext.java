/*
 * A submenu: the item that opens it (host) and the action menu view (toolbar) whose presenter is
 * expanded again when the submenu closes.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;

public class MenuContext extends MenuBuilder {
    public final MenuItem host;
    public final ActionMenuView toolbar;

    public MenuContext(Context context, ActionMenuView toolbar, MenuItem host) {
        super(context);
        this.toolbar = toolbar;
        this.host = host;
    }
}
