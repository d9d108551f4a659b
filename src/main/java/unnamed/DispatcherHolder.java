/*
 * Holds the process-wide default dispatcher (SchedulerDispatcher) that coroutines without a
 * dispatcher of their own run on.
 */
package unnamed;

public final class DispatcherHolder {
    public static final SchedulerDispatcher DEFAULT_DISPATCHER =
            new SchedulerDispatcher(Math.max(2, Runtime.getRuntime().availableProcessors()));

    private DispatcherHolder() {
    }
}
