/*
 * Receives the shutter's events for the camera screen, by kind: kind 0 (the photo action) logs
 * each capture event; kind 1 records it as a telemetry event. A reset drops nothing queued.
 */
package unnamed;

import android.util.Log;

import com.pelvaren.colorcamera.ui.CameraActivity;

public final class ActivityEventSink implements EventSink {
    public final CameraActivity activity;
    public final int kind;

    public ActivityEventSink(CameraActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReset() {
        Log.d("CC.Sample", "event sink " + kind + " reset");
    }

    @Override
    public void onEvent(int code, Object value) {
        if (kind == 0) {
            Log.d("CC.Sample", "capture event " + code + ": " + value);
        } else if (activity.analytics != null) {
            activity.analytics.track(String.valueOf(value));
        }
    }
}
