/*
 * Supplies the main-thread dispatcher, built once over a Handler of the main looper; null when
 * this process has no main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainDispatcherSource {
    public static final MainDispatcher dispatcher;

    static {
        MainDispatcher main;
        try {
            Looper looper = Looper.getMainLooper();
            main = looper == null ? null : new MainDispatcher(new Handler(looper));
        } catch (Throwable noLooper) {
            main = null;
        }
        dispatcher = main;
    }

    private MainDispatcherSource() {
    }
}
