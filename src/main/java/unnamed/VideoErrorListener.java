/*
 * The video can't be played: the error is logged and shown, and the player keeps its controls so
 * the user can leave, share or delete. Returning true stops the platform's own error dialog.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.Toast;

import com.pelvaren.colorcamera.R;
import com.pelvaren.colorcamera.ui.album.VideoPlayerActivity;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoPlayerActivity activity;

    public VideoErrorListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        Log.w("CC.Video", "playback error what=" + what + " extra=" + extra + " uri=" + activity.videoUri);
        activity.isPlaybackReady = false;
        activity.handler.removeCallbacks(activity.progressTask);
        activity.updatePlayPauseIcon();
        activity.setControlsVisible(true);
        Toast.makeText(activity, R.string.video_play_failed, Toast.LENGTH_SHORT).show();
        return true;
    }
}
