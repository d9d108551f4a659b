/*
 * Forwards a menu item's expand and collapse callbacks to a delegate listener, first passing the
 * item through menuWrapper.wrap so the delegate receives the wrapped item, and returns the
 * delegate's answer unchanged.
 */
package unnamed;

import android.view.MenuItem;

public final class ActionExpandListenerWrapper implements MenuItem.OnActionExpandListener {
    public final MenuItem.OnActionExpandListener expandListener;

    public final MenuWrapper menuWrapper;

    public ActionExpandListenerWrapper(MenuWrapper menuWrapper, MenuItem.OnActionExpandListener delegate) {
        this.menuWrapper = menuWrapper;
        this.expandListener = delegate;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        MenuItem wrapped = menuWrapper.wrap(item);
        return expandListener.onMenuItemActionCollapse(wrapped);
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        MenuItem wrapped = menuWrapper.wrap(item);
        return expandListener.onMenuItemActionExpand(wrapped);
    }
}
