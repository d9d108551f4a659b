/*
 * The default dispatcher for background work: a fixed pool of daemon worker threads, one per
 * processor and at least two, that runs dispatched blocks in order of arrival.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class SchedulerDispatcher extends CoroutineDispatcherBase {
    public final int parallelism;
    public final ExecutorService pool;

    public SchedulerDispatcher(int parallelism) {
        this.parallelism = parallelism;
        final AtomicInteger count = new AtomicInteger();
        this.pool = Executors.newFixedThreadPool(parallelism, r -> {
            Thread t = new Thread(r, "DefaultDispatcher-worker-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        pool.execute(block);
    }

    @Override
    public String toString() {
        return "Dispatchers.Default";
    }
}
