/*
 * Reaches the TelemetryQueue that an analytics tracker keeps (its handle) so a screen can flush
 * the tracker's events when it stops.
 */
package unnamed;

public final class TelemetryQueueHolder {
    private TelemetryQueueHolder() {
    }

    /** Flushes the tracker's queue in the background; a tracker without a queue does nothing. */
    public static void flush(AbsSeekBarHelper tracker) {
        Object queue = tracker.handle;
        if (queue instanceof TelemetryQueue) ((TelemetryQueue) queue).flush();
    }
}
