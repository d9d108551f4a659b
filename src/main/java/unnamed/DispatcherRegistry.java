/*
 * Names the default dispatcher that background work runs on when no other dispatcher is given.
 */
package unnamed;

public final class DispatcherRegistry {
    public static final SchedulerDispatcher defaultDispatcher = DispatcherHolder.DEFAULT_DISPATCHER;

    private DispatcherRegistry() {
    }
}
