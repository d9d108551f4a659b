/*
 * Shared state of the window-layout trackers: count is the number of trackers handed out so far.
 */
package unnamed;

public final class TrackerState {
    public static volatile int count;

    private TrackerState() {
    }
}
