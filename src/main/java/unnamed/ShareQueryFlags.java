/*
 * Platform calls that only exist on newer Android versions, kept apart so older code paths never
 * load them: the resolve-info flags of a share query (API 33) and the registration of a
 * predictive-back callback at the default priority (API 33).
 */
package unnamed;

import android.content.pm.PackageManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class ShareQueryFlags {

    private ShareQueryFlags() {
    }

    /** No filtering flags: every activity that takes the intent. */
    public static PackageManager.ResolveInfoFlags defaultFlags() {
        return PackageManager.ResolveInfoFlags.of(0L);
    }

    public static void registerCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }

    public static OnBackInvokedCallback asBackCallback(Object callback) {
        return (OnBackInvokedCallback) callback;
    }
}
