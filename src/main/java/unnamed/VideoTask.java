/*
 * Runnable for a video player activity. Type 0 hides the controls only if the video is still
 * playing. Any other type deletes the video through the content resolver and reports the result on
 * the UI thread.
 */
package unnamed;

import android.util.Log;

import com.pelvaren.colorcamera.ui.album.VideoPlayerActivity;

public final class VideoTask implements Runnable {
    public final int type;
    public final VideoPlayerActivity activity;

    public VideoTask(VideoPlayerActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                if (activity.videoView.isPlaying()) {
                    activity.setControlsVisible(false);
                }
                break;
            default:
                boolean ok = false;
                try {
                    // Success means at least one row was removed; zero rows counts as failure.
                    int rows = activity.getContentResolver().delete(activity.videoUri, null, null);
                    ok = rows > 0;
                } catch (SecurityException e) {
                    Log.w("CC.Video", "删除被系统保护拦截（他人视频）: " + e.getMessage());
                }
                final boolean finalOk = ok;
                // The result goes back to the main thread because UI changes must happen there.
                activity.runOnUiThread(new ActivityUiTask(activity, 3, finalOk));
                break;
        }
    }
}
