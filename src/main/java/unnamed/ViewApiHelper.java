/*
 * Asks a view to have the window insets dispatched to it again, after a child appeared or went.
 */
package unnamed;

import android.view.View;

public abstract class ViewApiHelper {
    public static void update(View view) {
        view.requestApplyInsets();
    }
}
