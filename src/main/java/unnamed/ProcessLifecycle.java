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
        // be set by then.
        if (count == 1) {
            if (pauseSent) {
                registry.d(LifecycleEvent.ON_RESUME);
                pauseSent = false;
                return;
            }

            handler.removeCallbacks(delayedPauseRunnable);
        }
    }

    /**
     * Hooks the counts to the app's activities, once at app start (the start-up provider calls
     * it): the process is created, and each activity start, resume, pause and stop is counted.
     */
    public final void attach(android.content.Context context) {
        if (handler != null) return;
        handler = new android.os.Handler(android.os.Looper.getMainLooper());
        registry.d(LifecycleEvent.ON_CREATE);
        ((android.app.Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new android.app.Application.ActivityLifecycleCallbacks() {
                    public void onActivityCreated(android.app.Activity a, android.os.Bundle b) { }
                    public void onActivityStarted(android.app.Activity a) { activityStarted(); }
                    public void onActivityResumed(android.app.Activity a) { activityResumed(); }
                    public void onActivityPaused(android.app.Activity a) { activityPaused(); }
                    public void onActivityStopped(android.app.Activity a) { activityStopped(); }
                    public void onActivitySaveInstanceState(android.app.Activity a, android.os.Bundle b) { }
                    public void onActivityDestroyed(android.app.Activity a) { }
                });
    }

    /** The first started activity sends ON_START, unless the process never reported a stop. */
    public final void activityStarted() {
        if (++startedCount == 1 && stopSent) {
            registry.d(LifecycleEvent.ON_START);
            stopSent = false;
        }
    }

    /** The last paused activity sends the pause (and stop) only after 700 ms, so a rotation sends none. */
    public final void activityPaused() {
        if (--resumedCount == 0) handler.postDelayed(delayedPauseRunnable, 700L);
    }

    public final void activityStopped() {
        if (--startedCount == 0 && pauseSent) {
            registry.d(LifecycleEvent.ON_STOP);
            stopSent = true;
        }
    }

    @Override
    public final androidx.lifecycle.a getLifecycle() {
        return registry;
    }
}
