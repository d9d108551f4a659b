/*
 * Owner of a ContextBoundBase manager: its context is where the manager's receiver is registered.
 */
package unnamed;

import android.content.Context;

public class ContextOwner {
    public final Context context;

    public ContextOwner(Context context) {
        this.context = context;
    }
}
