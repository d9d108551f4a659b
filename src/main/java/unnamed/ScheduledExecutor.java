/*
 * Base of the dispatchers that are backed by a java.util.concurrent Executor; closing one
 * releases the executor's threads.
 */
package unnamed;

public abstract class ScheduledExecutor extends CloseableDispatcher {
}
