/*
 * A menu item of the support menu classes, which z3 wraps in a zy for framework callers.
 */
package unnamed;

import android.view.MenuItem;

public interface nc0 extends MenuItem {
}
