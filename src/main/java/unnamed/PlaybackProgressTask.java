/*
 * Repeating progress tick of a player, by kind: kind 13 moves the video player's seek bar and
 * current time to the playback position and runs again after 250 ms while the video plays. Other
 * kinds keep their owner only (a sheet's owner has no progress to show).
 */
package unnamed;

import com.pelvaren.colorcamera.ui.album.VideoPlayerActivity;

public final class PlaybackProgressTask implements Runnable {
    public final int kind;
    public final Object owner;

    public PlaybackProgressTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (kind != 13) return;
        VideoPlayerActivity player = (VideoPlayerActivity) owner;
        int position = player.videoView.getCurrentPosition();
        player.seekBar.setProgress(position);
        player.currentTimeView.setText(formatTime(position));
        player.handler.removeCallbacks(this);
        if (player.videoView.isPlaying()) {
            player.handler.postDelayed(this, 250L);
        }
    }

    /** "mm:ss" for a position in ms, e.g. 65000 gives "01:05". */
    public static String formatTime(int ms) {
        int seconds = Math.max(0, ms) / 1000;
        return String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
