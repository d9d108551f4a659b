/*
 * Creates an asynchronous Handler (messages not held back by sync barriers) on a looper, API 28+.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class HandlerCompat {
    private HandlerCompat() {
    }

    public static Handler createHandler(Looper looper) {
        return Handler.createAsync(looper);
    }
}
