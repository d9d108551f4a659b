/*
 * A cancelled unsaved-changes dialog (back or outside touch) keeps the editor open and lets the
 * dialog show again on the next back.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelvaren.colorcamera.ui.edit.EditActivity;

public final class UnsavedDialogCancelListener implements DialogInterface.OnCancelListener {
    public final EditActivity activity;

    public UnsavedDialogCancelListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.discardDialogShown = false;
    }
}
