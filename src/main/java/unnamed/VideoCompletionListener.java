/*
 * Playback reached the end: the seek bar shows the end, the icon turns back to play and the
 * controls stay shown.
 */
package unnamed;

import android.media.MediaPlayer;

import com.pelvaren.colorcamera.ui.album.VideoPlayerActivity;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoPlayerActivity activity;

    public VideoCompletionListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        VideoPlayerActivity a = activity;
        a.handler.removeCallbacks(a.progressTask);
        a.handler.removeCallbacks(a.hideControlsTask);
        a.seekBar.setProgress(a.seekBar.getMax());
        a.currentTimeView.setText(PlaybackProgressTask.formatTime(a.seekBar.getMax()));
        a.updatePlayPauseIcon();
        a.setControlsVisible(true);
    }
}
