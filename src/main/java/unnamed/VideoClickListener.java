/*
 * Clicks of the video player, by mode: 0 back closes the player, 1 share opens the share sheet for
 * the video, 2 delete asks for confirmation, 3 the centre button plays or pauses, 4 a tap on the
 * video shows or hides the controls. Every click that leaves the controls shown restarts their
 * hide timer.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.pelvaren.colorcamera.R;
import com.pelvaren.colorcamera.ui.album.VideoPlayerActivity;
import com.pelvaren.colorcamera.ui.share.ShareActivity;

import java.util.Collections;

public final class VideoClickListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;
    public final int mode;

    public VideoClickListener(VideoPlayerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        VideoPlayerActivity a = activity;
        switch (mode) {
            case 0:
                a.finish();
                return;
            case 1:
                ShareActivity.startShare(a, Collections.singletonList(a.videoUri));
                return;
            case 2:
                new AlertDialog.Builder(a)
                        .setTitle(R.string.video_delete_confirm)
                        .setPositiveButton(R.string.video_delete, new ConfirmDeleteListener(a, 1))
                        .setNegativeButton(R.string.video_cancel, null)
                        .show();
                return;
            case 3:
                if (a.videoView.isPlaying()) {
                    a.videoView.pause();
                } else if (a.isPlaybackReady) {
                    a.videoView.start();
                    a.handler.post(a.progressTask);
                }
                a.updatePlayPauseIcon();
                a.scheduleHideControls();
                return;
            default:
                boolean show = a.topBar.getVisibility() != View.VISIBLE;
                a.setControlsVisible(show);
                if (show) a.scheduleHideControls();
        }
    }
}
