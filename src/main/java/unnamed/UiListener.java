/*
 * Value changes the camera screen itself follows, by kind: kind 0 logs every change; kind 1
 * re-fits the bottom bar when the capture mode changes.
 */
package unnamed;

import android.util.Log;

import com.pelvaren.colorcamera.ui.CameraActivity;

public final class UiListener implements ValueListener {
    public final CameraActivity activity;
    public final int kind;

    public UiListener(CameraActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(ActiveTarget target, FeatureValue value, ChangeSource origin) {
        if (kind == 0) {
            Log.d("CC.Value", "changed " + target + " = " + value + " (" + origin + ")");
        } else if (target == ActiveTarget.MODE) {
            activity.updateBottomBarVisibility();
        }
    }
}
