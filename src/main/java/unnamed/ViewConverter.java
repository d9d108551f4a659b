/*
 * Abstract base for turning views into ContentHost items and resolving ids from names.
 */
package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class ViewConverter {
    public abstract int findIdByName(String name);

    public abstract ContentHost createViewItems(View[] views, int index);

    public abstract ContentHost createViewItem(View view, int index);

    /**
     * Returns an immutable empty list unless a subclass overrides it.
     */
    public List getItems() {
        return Collections.emptyList();
    }
}
