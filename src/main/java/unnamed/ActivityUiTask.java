/*
 * Reports the video player's delete on the main thread (kind 3): a deleted video closes the player
 * with a toast. A video the system protects (another app's) goes to the system's delete
 * confirmation on API 30 and later (request code 2001, handled in onActivityResult); otherwise the
 * failure is only shown.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.pelvaren.colorcamera.R;
import com.pelvaren.colorcamera.ui.album.VideoPlayerActivity;

import java.util.Collections;

public final class ActivityUiTask implements Runnable {
    public final VideoPlayerActivity activity;
    public final int kind;
    public final boolean ok;

    public ActivityUiTask(VideoPlayerActivity activity, int kind, boolean ok) {
        this.activity = activity;
        this.kind = kind;
        this.ok = ok;
    }

    @Override
    public void run() {
        if (ok) {
            Toast.makeText(activity, R.string.video_deleted, Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                PendingIntent request = MediaStore.createDeleteRequest(activity.getContentResolver(),
                        Collections.singletonList(activity.videoUri));
                activity.pendingDeleteUri = activity.videoUri;
                activity.startIntentSenderForResult(request.getIntentSender(), 2001, null, 0, 0, 0);
                return;
            } catch (Exception e) {
                Log.w("CC.Video", "delete request failed: " + e.getMessage());
            }
        }
        Toast.makeText(activity, R.string.video_delete_failed, Toast.LENGTH_SHORT).show();
    }
}
