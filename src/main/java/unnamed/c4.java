/*
 * Owner of a z3 manager: its context k is where the manager's receiver is registered.
 */
package unnamed;

import android.content.Context;

public class c4 {
    public final Context k;

    public c4(Context context) {
        this.k = context;
    }
}
