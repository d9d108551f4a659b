/*
 * The editor's delete button (kind 1): asks for confirmation, deletes the photo's Uri through the
 * ContentResolver and closes the editor; a refused delete only shows a toast.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.pelvaren.colorcamera.ui.edit.EditActivity;

public final class UriClickListener implements View.OnClickListener {
    public final EditActivity activity;
    public final int kind;
    public final Uri uri;

    public UriClickListener(EditActivity activity, int kind, Uri uri) {
        this.activity = activity;
        this.kind = kind;
        this.uri = uri;
    }

    @Override
    public final void onClick(View view) {
        // Nothing is deleted until the positive button is pressed. The negative button has no
        // listener, so it only dismisses the dialog and the photo stays.
        new AlertDialog.Builder(activity)
                .setMessage("删除这张照片？")
                .setPositiveButton("删除", (dialog, which) -> delete())
                .setNegativeButton("取消", null)
                .show();
    }

    public final void delete() {
        try {
            // rows is only logged. A delete that removes 0 rows still takes the success path:
            // toast, RESULT_OK and finish.
            int rows = activity.getContentResolver().delete(uri, null, null);
            Log.i("CC.Edit", "deleted " + uri + " rows=" + rows);
            Toast.makeText(activity, "已删除", Toast.LENGTH_SHORT).show();
            // The result is set before finish so that it reaches the activity that started the
            // editor.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } catch (Exception e) {
            Log.w("CC.Edit", "delete failed: " + e);
            Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
        }
    }
}
