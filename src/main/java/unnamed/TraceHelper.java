/*
 * Opens and closes a named section of the platform trace, so slow steps show up in a system
 * trace; sections nest and each begin needs its end on the same thread.
 */
package unnamed;

import android.os.Trace;

public final class TraceHelper {
    private TraceHelper() {
    }

    public static void beginSection(String name) {
        Trace.beginSection(name);
    }

    public static void endSection() {
        Trace.endSection();
    }
}
