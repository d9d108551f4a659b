/*
 * Small posted job chosen by kind: 1 marks the token of the activity being recreated on its
 * ActivityRecreateCallbacks, 2 unregisters those callbacks from the application, 7 is a worker of
 * a LimitedDispatcher that runs its task and then the dispatcher's queued tasks until the queue is
 * empty, and 8 hands a background result to its ResultCallback.
 */
package unnamed;

import android.app.Application;
import android.util.Log;

public final class WorkerTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;

    public WorkerTask(Object first, Object second, int kind, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    public WorkerTask(Object first, int kind, Object second) {
        this(first, second, kind, false);
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((ActivityRecreateCallbacks) first).currentlyRecreatingToken = second;
                return;
            case 2:
                ((Application) first).unregisterActivityLifecycleCallbacks((ActivityRecreateCallbacks) second);
                return;
            case 7: {
                LimitedDispatcher dispatcher = (LimitedDispatcher) first;
                Runnable task = (Runnable) second;
                while (task != null) {
                    try {
                        task.run();
                    } catch (Throwable t) {
                        // One failing task must not stop the worker: the rest of the queue still runs.
                        Log.e("CC.Dispatch", "task failed", t);
                    }
                    task = dispatcher.pollTask();
                }
                return;
            }
            default:
                ((ResultCallback) first).accept(second);
        }
    }
}
