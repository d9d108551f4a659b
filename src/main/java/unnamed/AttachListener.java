/*
 * Waits for an activity's decor view to be attached, when its window gets a token, then attaches
 * the activity to the window host and stops listening.
 */
package unnamed;

import android.app.Activity;
import android.os.IBinder;
import android.view.View;

public final class AttachListener implements View.OnAttachStateChangeListener {
    public final WindowHost host;
    public final Activity activity;

    public AttachListener(WindowHost host, Activity activity) {
        this.host = host;
        this.activity = activity;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        IBinder token = activity.getWindow().getAttributes().token;
        if (token != null) {
            host.attach(token, activity);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
