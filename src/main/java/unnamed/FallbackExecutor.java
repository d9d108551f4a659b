/*
 * The shared fallback dispatcher: it runs blocks on one lazily started daemon thread, in the order
 * they arrive. It takes the work that another executor rejected, and serves as the delay source
 * when no main dispatcher is configured.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FallbackExecutor extends CoroutineDispatcherBase implements Delay {
    public static final FallbackExecutor instance = new FallbackExecutor();

    private ExecutorService executor;

    private synchronized ExecutorService executor() {
        if (this.executor == null) {
            this.executor = Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, "kotlinx.coroutines.DefaultExecutor");
                thread.setDaemon(true);
                return thread;
            });
        }
        return this.executor;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        executor().execute(block);
    }

    @Override
    public String toString() {
        return "DefaultExecutor";
    }
}
