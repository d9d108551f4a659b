/*
 * Lock-free FIFO queue of the blocks waiting for a LimitedDispatcher worker.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class TaskQueue extends ConcurrentLinkedQueue<Runnable> {
}
