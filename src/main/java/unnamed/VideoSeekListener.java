/*
 * The video player's seek bar (kind 2): dragging seeks the video and shows the new time, and the
 * controls stay shown while the thumb is held.
 */
package unnamed;

import android.widget.SeekBar;

import com.pelvaren.colorcamera.ui.album.VideoPlayerActivity;

public final class VideoSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final VideoPlayerActivity activity;

    public VideoSeekListener(int kind, VideoPlayerActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) return;
        activity.videoView.seekTo(progress);
        activity.currentTimeView.setText(PlaybackProgressTask.formatTime(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.handler.removeCallbacks(activity.hideControlsTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.scheduleHideControls();
    }
}
