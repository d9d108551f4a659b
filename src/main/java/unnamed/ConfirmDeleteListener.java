/*
 * Handles the click of a delete confirmation dialog for one of two activities, chosen by type. 0
 * deletes the album's selected items on the activity's executor; any other value deletes the
 * current video on a new thread.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.pelvaren.colorcamera.ui.album.AlbumActivity;
import com.pelvaren.colorcamera.ui.album.VideoPlayerActivity;

import java.util.ArrayList;

public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Activity owner;

    public ConfirmDeleteListener(Activity activity, int type) {
        this.type = type;
        this.owner = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type){
            case 0:
                AlbumActivity albumActivity = (AlbumActivity) this.owner;
                // Copies the selection so later changes to selectedUris do not alter the list the
                // background delete works on.
                ArrayList arrayList = new ArrayList(albumActivity.selectedUris);
                albumActivity.executor.execute(new SwitchRunnable(albumActivity, 0, arrayList));
                break;
            default:
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.owner;
                new Thread(new VideoTask(videoPlayerActivity, 1), "video-delete").start();
                break;
        }
    }
}
