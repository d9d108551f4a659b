/*
 * Keeps the app's live TelemetryQueue (the one built last, by the camera screen's tracker) so a
 * screen can flush its tracker's events when it stops.
 */
package unnamed;

public final class TelemetryQueueHolder {
    public static volatile TelemetryQueue current;

    private TelemetryQueueHolder() {
    }

    /** Flushes the tracker's queue in the background; without a queue it does nothing. */
    public static void flush(Object tracker) {
        TelemetryQueue queue = current;
        if (queue != null) queue.flush();
    }
}
