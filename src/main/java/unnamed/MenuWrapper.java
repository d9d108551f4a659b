/*
 * Wraps support menu items for framework callers: wrap gives the cached MenuItemWrapper of
 * ContextBoundBase.getMenuItemWrapper.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;

public abstract class MenuWrapper extends ContextBoundBase {
    protected MenuWrapper(Context context) {
        super(context);
    }

    public MenuItem wrap(MenuItem item) {
        return getMenuItemWrapper(item);
    }
}
