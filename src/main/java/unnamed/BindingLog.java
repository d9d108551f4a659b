/*
 * Log helper for binding, loading and state code: errors and warnings that the callers report and
 * then carry on from (they return null or skip the work themselves). Messages go to the Android log
 * under the tag CC.Binding; a value that a message names is appended after its prefix.
 */
package unnamed;

import android.util.Log;

public final class BindingLog {

    public static final String TAG = "CC.Binding";

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    /** Logs prefix followed by the value, e.g. "The tag ... Received: layout/x_0". */
    public static void warn(Object value, String prefix) {
        Log.w(TAG, prefix + value);
    }

    public static void log(String message) {
        Log.w(TAG, message);
    }

    /** Reports an observer still registered when a lifecycle is torn down. */
    public static void logWarning() {
        Log.w(TAG, "observer still registered");
    }

    public static void report(Object value, String prefix) {
        Log.e(TAG, prefix + value);
    }

    public static void reportError(String message) {
        Log.e(TAG, message);
    }

    /** Logs prefix, value and suffix, e.g. "Unable to convert " + drawable + " to a Bitmap". */
    public static void reportError(Object value, String suffix, String prefix) {
        Log.e(TAG, prefix + value + suffix);
    }

    public static void reportUnreachable(Object value, String prefix) {
        Log.e(TAG, prefix + value);
    }
}
