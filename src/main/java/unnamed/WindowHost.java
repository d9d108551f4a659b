/*
 * A window backend that reports window layouts per activity window: setCallback names the adapter
 * whose target registry receives the layouts, attach starts reporting for the window with the
 * given token, and detach stops reporting for an activity.
 */
package unnamed;

import android.app.Activity;
import android.os.IBinder;

public interface WindowHost extends HostBackend {
    void setCallback(ResultAdapter callback);

    void attach(IBinder windowToken, Activity activity);

    void detach(Activity activity);
}
