/*
 * A job that can be cancelled before it runs: run() wraps it so that finish() marks it done
 * whether it completed or threw, and a cancelled task does not run at all.
 */
package unnamed;

public final class CancellableTask implements Runnable {
    public final Runnable job;
    public volatile boolean cancelled;
    public volatile boolean finished;

    public CancellableTask(Runnable job) {
        this.job = job;
    }

    public final void cancel() {
        cancelled = true;
    }

    public final void finish() {
        finished = true;
    }

    @Override
    public final void run() {
        if (cancelled) {
            finish();
            return;
        }
        new SwitchRunnable(this, 2, job).run();
    }
}
