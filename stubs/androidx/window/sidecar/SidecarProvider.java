/*
 * Stand-in for the device's window sidecar extension (androidx.window.sidecar). It models a
 * device without a fold or hinge: the extension is present (API version 1.0.0), reports the
 * posture as unknown and no display features for any window, and since nothing on such a device
 * ever folds, it never calls the callback on its own. It keeps the callback and the window tokens
 * that listen, as a real extension does.
 */
package androidx.window.sidecar;

import android.content.Context;
import android.os.IBinder;

import java.util.HashSet;
import java.util.Set;

public final class SidecarProvider {
    private SidecarProvider() {
    }

    public static SidecarInterface getSidecarImpl(Context context) {
        return new FlatDeviceSidecar();
    }

    public static String getApiVersion() {
        return "1.0.0";
    }

    /** The sidecar of a device without folding features. */
    static final class FlatDeviceSidecar implements SidecarInterface {
        final Set<IBinder> listeningWindows = new HashSet<>();
        SidecarCallback callback;
        boolean deviceStateListened;

        @Override
        public void setSidecarCallback(SidecarCallback callback) {
            this.callback = callback;
        }

        @Override
        public SidecarWindowLayoutInfo getWindowLayoutInfo(IBinder windowToken) {
            // No fold or hinge crosses any window of this device.
            return new SidecarWindowLayoutInfo();
        }

        @Override
        public void onWindowLayoutChangeListenerAdded(IBinder windowToken) {
            listeningWindows.add(windowToken);
        }

        @Override
        public void onWindowLayoutChangeListenerRemoved(IBinder windowToken) {
            listeningWindows.remove(windowToken);
        }

        @Override
        public SidecarDeviceState getDeviceState() {
            return new SidecarDeviceState();
        }

        @Override
        public void onDeviceStateListenersChanged(boolean isEmpty) {
            deviceStateListened = !isEmpty;
        }
    }
}
