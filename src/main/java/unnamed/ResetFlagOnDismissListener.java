/*
 * Ties a dialog's dismissal to the held CameraActivity's permissionGranted field.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelvaren.colorcamera.ui.CameraActivity;

/** Clears the activity's flag when the dialog is dismissed. */
public final class ResetFlagOnDismissListener implements DialogInterface.OnDismissListener {
    public final CameraActivity activity;

    public ResetFlagOnDismissListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, however the dialog was closed, so the field always ends false.
        activity.permissionGranted = false;
    }
}
