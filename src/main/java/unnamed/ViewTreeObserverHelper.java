/*
 * Removes a global layout listener from a ViewTreeObserver.
 */
package unnamed;

import android.view.ViewTreeObserver;

public abstract class ViewTreeObserverHelper {
    public static void removeListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        observer.removeOnGlobalLayoutListener(listener);
    }
}
