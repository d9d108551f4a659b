/*
 * Static helpers for the platform predictive-back API. They fetch an activity's dispatcher, wrap a
 * PopupViewHolder in a BackInvokedCallbackAdapter and register it through ShareQueryFlags, and
 * later unregister it. The adapter that register returns is the object to keep and pass to
 * unregister.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackCallbacks {

    public static OnBackInvokedDispatcher getDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback register(Object dispatcher, PopupViewHolder callback) {
        Objects.requireNonNull(callback);
        BackInvokedCallbackAdapter adapter = new BackInvokedCallbackAdapter(0, callback);
        ShareQueryFlags.registerCallback((OnBackInvokedDispatcher) dispatcher,
                adapter);
        return adapter;
    }

    public static void unregister(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback(
                ShareQueryFlags.asBackCallback(callback));
    }
}
