/*
 * Watches one activity while ActionTask kind 0 relaunches it below API 28: it notes whether the
 * activity was started or destroyed, and when the old instance pauses after being destroyed
 * without having been started again, it has that instance stopped (ActivityRecreator.queueOnStop)
 * so the relaunch does not leave it in the started state.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityRecreateCallbacks implements Application.ActivityLifecycleCallbacks {
    public Activity activity;
    /** Set on the main thread (WorkerTask kind 1) once the relaunch was requested. */
    public Object currentlyRecreatingToken;
    public boolean started;
    public boolean destroyed;
    public boolean stopQueued;
    public final int hash;

    public ActivityRecreateCallbacks(Activity activity) {
        this.activity = activity;
        this.hash = activity.hashCode();
    }

    @Override
    public void onActivityStarted(Activity a) {
        if (activity == a) started = true;
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        if (activity == a) {
            activity = null;
            destroyed = true;
        }
    }

    @Override
    public void onActivityPaused(Activity a) {
        if (destroyed && !stopQueued && !started && a.hashCode() == hash) {
            if (ActivityRecreator.queueOnStop(currentlyRecreatingToken, a)) {
                stopQueued = true;
                currentlyRecreatingToken = null;
            }
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle state) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }
}
