/*
 * Logs a caught failure as a warning: the caller's message prefix, then the exception's own
 * message, with the stack trace.
 */
package unnamed;

import android.util.Log;

public final class LogHelper {
    private LogHelper() {
    }

    public static void logFailure(Throwable e, StringBuilder prefix, String tag) {
        prefix.append(e.getMessage());
        Log.w(tag, prefix.toString(), e);
    }
}
