/*
 * Reacts to the Uri produced by a save in the edit screen: kind 0 opens the share screen for that
 * single image, and every other kind only shows a short toast.
 */
package unnamed;

import android.net.Uri;
import android.widget.Toast;

import com.pelvaren.colorcamera.R;
import com.pelvaren.colorcamera.ui.edit.EditActivity;
import com.pelvaren.colorcamera.ui.share.ShareActivity;

import java.util.Collections;
import java.util.function.Consumer;

public final class SaveResultHandler implements Consumer {

    public final int kind;

    public final EditActivity activity;

    public SaveResultHandler(EditActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(Object arg) {
        int kind = this.kind;
        EditActivity activity = this.activity;
        Uri uri = (Uri) arg;
        switch (kind) {
            case 0:
                // A null Uri means the save failed, so the share_failed text is shown instead of
                // sharing.
                if (uri != null) {
                    ShareActivity.startShare(activity, Collections.singletonList(uri));
                } else {
                    Toast.makeText(activity, activity.getString(R.string.share_failed), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // The toast shows one of two fixed messages depending on whether the Uri is null.
                Toast.makeText(activity, uri != null ? "\u5df2\u4fdd\u5b58\u5230\u76f8\u518c" : "\u4fdd\u5b58\u5931\u8d25", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
