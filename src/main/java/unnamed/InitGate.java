/*
 * Privacy-consent gate of the app. The consent is stored as the boolean "granted" in the private
 * preferences "cc_privacy"; work that must wait for consent (the analytics and crash-report init)
 * is queued in one static list, which the consent dialog's agree button runs once and clears.
 * granted and initialized both tell that consent is known in this process.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.CopyOnWriteArrayList;

public final class InitGate {
    /** Work queued until consent; run and cleared by the agree button. */
    public static final CopyOnWriteArrayList pendingActions = new CopyOnWriteArrayList();
    /** Set once the queued work has been released in this process. */
    public static volatile boolean granted;
    /** Set when a gate found the consent already stored. */
    public static volatile boolean initialized;

    public final SharedPreferences prefs;

    public InitGate(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences("cc_privacy", Context.MODE_PRIVATE);
        if (prefs.getBoolean("granted", false)) {
            initialized = true;
        }
    }

    /** True once the user agreed, now or in an earlier run. */
    public boolean isAccepted() {
        return granted || prefs.getBoolean("granted", false);
    }

    public boolean isReady() {
        return isAccepted();
    }
}
