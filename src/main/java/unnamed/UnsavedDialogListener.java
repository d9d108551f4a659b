/*
 * Buttons of the unsaved-changes dialog: 0 saves (the next back leaves), 1 discards and leaves,
 * 2 stays and lets the dialog show again on the next back.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelvaren.colorcamera.ui.edit.EditActivity;

public final class UnsavedDialogListener implements DialogInterface.OnClickListener {
    public final EditActivity activity;
    public final int which;

    public UnsavedDialogListener(EditActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        switch (which) {
            case 0:
                activity.saveEdits();
                return;
            case 1:
                activity.finish();
                return;
            default:
                activity.discardDialogShown = false;
                dialog.dismiss();
        }
    }
}
