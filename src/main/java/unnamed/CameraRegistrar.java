/*
 * Registers window-layout listeners of an activity: register starts delivering the activity's
 * window layout to the consumer on the executor, unregister stops it.
 */
package unnamed;

import com.pelvaren.colorcamera.ui.CameraActivity;

import java.util.concurrent.Executor;

public interface CameraRegistrar {
    void register(CameraActivity activity, Executor executor, SwitchConsumer consumer);

    void unregister(SwitchConsumer consumer);
}
