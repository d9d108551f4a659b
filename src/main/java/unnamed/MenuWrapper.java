/*
 * Wraps support menu items for framework callers: wrap gives the cached zy wrapper of z3.f.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;

public abstract class MenuWrapper extends z3 {
    protected MenuWrapper(Context context) {
        super(context);
    }

    public MenuItem wrap(MenuItem item) {
        return f(item);
    }
}
