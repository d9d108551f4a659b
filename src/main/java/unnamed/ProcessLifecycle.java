/*
 * Process-wide singleton that counts resumed and started activities and reports lifecycle events
 * for the whole process through one shared registry.
 */
package unnamed;

public final class ProcessLifecycle implements HasLifecycle {

    public static final ProcessLifecycle INSTANCE = new ProcessLifecycle();

    public int resumedCount;
    public int startedCount;

    public boolean pauseSent = true;
    public boolean stopSent = true;
    public final androidx.lifecycle.a registry = new androidx.lifecycle.a(this);


    public android.os.Handler handler;
    public final ActionTask delayedPauseRunnable = new ActionTask(12, this);
    public final ResultAdapter initializationListener = new ResultAdapter(this);

    public final void activityResumed() {
        int count = ++resumedCount;

        // Only the first resume acts. ON_RESUME is sent if a pause was already reported; otherwise
        // the pending delayed-pause runnable is cancelled so no pause goes out. The handler must
        // be set by then, or getClass throws.
        if (count == 1) {
            if (pauseSent) {
                registry.d(LifecycleEvent.ON_RESUME);
                pauseSent = false;
                return;
            }

            android.os.Handler handler = this.handler;
            handler.getClass();
            handler.removeCallbacks(delayedPauseRunnable);
        }
    }

    @Override
    public final androidx.lifecycle.a getLifecycle() {
        return registry;
    }
}
