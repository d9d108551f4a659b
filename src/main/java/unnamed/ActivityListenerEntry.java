/*
 * One listener of an activity's window layout, with the executor it is called on and the last
 * layout it was given. accept records the layout and hands it to the listener on the executor.
 */
package unnamed;

import android.app.Activity;

import java.util.concurrent.Executor;

public final class ActivityListenerEntry {
    public final Activity activity;
    public final Executor executor;
    public final SwitchConsumer listener;
    public WindowInfo lastInfo;

    public ActivityListenerEntry(Activity activity, Executor executor, SwitchConsumer listener) {
        this.activity = activity;
        this.executor = executor;
        this.listener = listener;
    }

    public void accept(WindowInfo info) {
        this.lastInfo = info;
        this.executor.execute(() -> this.listener.accept(info));
    }
}
