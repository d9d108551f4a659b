/*
 * Per-view animator state kept with weak keys, so a view that leaves the screen can be collected.
 */
package unnamed;

import java.util.WeakHashMap;

public abstract class ViewCompatState {
    public static final WeakHashMap animatorMap = new WeakHashMap();
}
