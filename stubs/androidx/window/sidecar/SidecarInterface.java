/*
 * Stand-in for the device's window sidecar extension (androidx.window.sidecar): the interface
 * through which the device reports its posture and, per window token, the display features that
 * cross the window, and notifies a callback when either changes.
 */
package androidx.window.sidecar;

import android.os.IBinder;

public interface SidecarInterface {
    void setSidecarCallback(SidecarCallback callback);

    SidecarWindowLayoutInfo getWindowLayoutInfo(IBinder windowToken);

    void onWindowLayoutChangeListenerAdded(IBinder windowToken);

    void onWindowLayoutChangeListenerRemoved(IBinder windowToken);

    SidecarDeviceState getDeviceState();

    void onDeviceStateListenersChanged(boolean isEmpty);

    interface SidecarCallback {
        void onDeviceStateChanged(SidecarDeviceState newDeviceState);

        void onWindowLayoutChanged(IBinder windowToken, SidecarWindowLayoutInfo newLayout);
    }
}
