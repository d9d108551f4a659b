/*
 * A menu item of the support menu classes, which ContextBoundBase wraps in a MenuItemWrapper for
 * framework callers.
 */
package unnamed;

import android.view.MenuItem;

public interface SupportMenuItem extends MenuItem {
}
