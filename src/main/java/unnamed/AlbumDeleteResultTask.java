/*
 * Finishes an album delete on the main thread. Items the app could delete are gone: the selection
 * ends and the tab and the recent strip reload. Items the system protects (other apps' media,
 * reported in the list) are handed to the system's delete confirmation (API 30 and later, request
 * code 1002; a confirmed request deletes them again through AlbumActivity.onActivityResult); older
 * systems only report them.
 */
package unnamed;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.pelvaren.colorcamera.R;
import com.pelvaren.colorcamera.ui.album.AlbumActivity;

import java.util.ArrayList;

public final class AlbumDeleteResultTask implements Runnable {
    public final AlbumActivity activity;
    public final ArrayList<Uri> protectedUris;
    public final int kind;

    public AlbumDeleteResultTask(AlbumActivity activity, ArrayList<Uri> protectedUris, int kind) {
        this.activity = activity;
        this.protectedUris = protectedUris;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.clearSelection();
        activity.executor.execute(new AlbumRefreshTask(activity, 1));
        activity.selectTab(activity.currentTab);
        if (protectedUris.isEmpty()) {
            Toast.makeText(activity, R.string.album_deleted, Toast.LENGTH_SHORT).show();
            return;
        }
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                PendingIntent request = MediaStore.createDeleteRequest(activity.getContentResolver(), protectedUris);
                activity.pendingUris = protectedUris;
                activity.startIntentSenderForResult(request.getIntentSender(), 1002, null, 0, 0, 0);
                return;
            } catch (Exception e) {
                Log.w("CC.Album", "delete request failed: " + e.getMessage());
            }
        }
        Toast.makeText(activity, R.string.album_delete_failed, Toast.LENGTH_SHORT).show();
    }
}
