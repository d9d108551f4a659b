/*
 * The video is ready: the seek bar and total time take its length, playback starts and the
 * progress tick begins.
 */
package unnamed;

import android.media.MediaPlayer;

import com.pelvaren.colorcamera.ui.album.VideoPlayerActivity;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPlayerActivity activity;

    public VideoPreparedListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        VideoPlayerActivity a = activity;
        a.isPlaybackReady = true;
        int duration = Math.max(0, a.videoView.getDuration());
        a.seekBar.setMax(duration);
        a.totalTimeView.setText(PlaybackProgressTask.formatTime(duration));
        a.videoView.start();
        a.updatePlayPauseIcon();
        a.handler.post(a.progressTask);
    }
}
