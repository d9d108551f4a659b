/*
 * Window backend over the device's sidecar extension. attach registers a window token with the
 * sidecar and reports that window's current layout; the sidecar's callbacks report later changes.
 * Each layout is translated into a WindowInfo of the folds and hinges that are valid for the
 * device posture and handed to the registry's entries of that activity.
 */
package unnamed;

import android.app.Activity;
import android.os.IBinder;

import androidx.window.sidecar.SidecarDeviceState;
import androidx.window.sidecar.SidecarDisplayFeature;
import androidx.window.sidecar.SidecarInterface;
import androidx.window.sidecar.SidecarWindowLayoutInfo;

import com.pelvaren.colorcamera.ui.CameraActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ExtensionBackend implements WindowHost, SidecarInterface.SidecarCallback {
    public final SidecarInterface sidecar;
    public final LinkedHashMap<IBinder, Activity> windows = new LinkedHashMap<>();
    public ResultAdapter callback;

    public ExtensionBackend(CameraActivity activity) {
        this.sidecar = SidecarHelper.getSidecarImpl(activity);
    }

    /** True when the device's sidecar exists and answers for its posture. */
    public boolean isAvailable() {
        try {
            return sidecar != null && sidecar.getDeviceState() != null;
        } catch (Throwable missingMethod) {
            return false;
        }
    }

    @Override
    public void setCallback(ResultAdapter callback) {
        this.callback = callback;
        sidecar.setSidecarCallback(this);
    }

    @Override
    public void attach(IBinder windowToken, Activity activity) {
        windows.put(windowToken, activity);
        sidecar.onWindowLayoutChangeListenerAdded(windowToken);
        if (windows.size() == 1) {
            sidecar.onDeviceStateListenersChanged(false);
        }
        dispatch(activity, translate(sidecar.getWindowLayoutInfo(windowToken), sidecar.getDeviceState()));
    }

    @Override
    public void detach(Activity activity) {
        IBinder token = null;
        for (Map.Entry<IBinder, Activity> entry : windows.entrySet()) {
            if (entry.getValue() == activity) {
                token = entry.getKey();
            }
        }
        if (token == null) {
            return;
        }
        windows.remove(token);
        sidecar.onWindowLayoutChangeListenerRemoved(token);
        if (windows.isEmpty()) {
            sidecar.onDeviceStateListenersChanged(true);
        }
    }

    @Override
    public void onDeviceStateChanged(SidecarDeviceState newDeviceState) {
        for (Map.Entry<IBinder, Activity> entry : new ArrayList<>(windows.entrySet())) {
            dispatch(entry.getValue(), translate(sidecar.getWindowLayoutInfo(entry.getKey()), newDeviceState));
        }
    }

    @Override
    public void onWindowLayoutChanged(IBinder windowToken, SidecarWindowLayoutInfo newLayout) {
        Activity activity = windows.get(windowToken);
        if (activity != null) {
            dispatch(activity, translate(newLayout, sidecar.getDeviceState()));
        }
    }

    /**
     * Keeps the folds and hinges that pass FoldOrHingeFilter and FeatureFilter, in the state that
     * the posture gives: half opened for a half-opened device, flat for an opened one. Other
     * postures (unknown, closed, flipped) report no features.
     */
    public static WindowInfo translate(SidecarWindowLayoutInfo layout, SidecarDeviceState deviceState) {
        ArrayList features = new ArrayList();
        int posture = deviceState == null ? SidecarDeviceState.POSTURE_UNKNOWN : deviceState.posture;
        int state = posture == SidecarDeviceState.POSTURE_HALF_OPENED ? 2 : posture == SidecarDeviceState.POSTURE_OPENED ? 1 : 0;
        if (layout != null && layout.displayFeatures != null && state != 0) {
            for (SidecarDisplayFeature feature : layout.displayFeatures) {
                if ((Boolean) FoldOrHingeFilter.FOLD_OR_HINGE.invoke(feature) && (Boolean) FeatureFilter.INSTANCE.invoke(feature)) {
                    HardwareFoldingFeature translated = HardwareFoldingFeature.of(feature.getRect(), feature.getType(), state);
                    if (translated != null) {
                        features.add(translated);
                    }
                }
            }
        }
        return new WindowInfo(ListFactory.create(features));
    }

    private void dispatch(Activity activity, WindowInfo info) {
        ResultAdapter adapter = this.callback;
        if (adapter == null) {
            return;
        }
        for (ActivityListenerEntry entry : ((ActivityCameraRegistry) adapter.target).listeners) {
            if (entry.activity.equals(activity)) {
                entry.accept(info);
            }
        }
    }
}
