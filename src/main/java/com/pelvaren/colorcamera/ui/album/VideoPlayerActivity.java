/*
 * Full-screen player for a video URI passed in the intent under "video_uri". A VideoView plays it
 * while a top bar, a bottom control bar and a centre play/pause button sit over it; a tap catcher
 * and the player listeners drive these. A main-thread Handler runs the progress task and the timed
 * hiding of the controls. onStop cancels both handler tasks and pauses playback. A deletion
 * confirmed through request code 2001 removes the item via the content resolver and closes the
 * screen.
 */
package com.pelvaren.colorcamera.ui.album;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.pelvaren.colorcamera.R;

import unnamed.AppTheme;
import unnamed.PlaybackProgressTask;
import unnamed.VideoClickListener;
import unnamed.VideoCompletionListener;
import unnamed.VideoErrorListener;
import unnamed.VideoPreparedListener;
import unnamed.VideoSeekListener;
import unnamed.VideoTask;

public class VideoPlayerActivity extends Activity {
    public VideoView videoView;
    public ImageView centerButton;
    public SeekBar seekBar;
    public TextView currentTimeView;
    public TextView totalTimeView;
    public View topBar;
    public View controlBar;

    public Uri videoUri;
    public Uri pendingDeleteUri;
    public boolean isPlaybackReady;

    /**
     * Bound to the main looper, so posted tasks run on the thread that owns the views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final PlaybackProgressTask progressTask = new PlaybackProgressTask(13, this);
    /**
     * Posted by scheduleHideControls and removed in onStop.
     */
    public final VideoTask hideControlsTask = new VideoTask(this, 0);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        findViewById(android.R.id.content).setBackgroundColor(AppTheme.getInstance().background);
        topBar = findViewById(R.id.video_top_bar);
        // The top bar fades from translucent black at the top to transparent, and the control bar
        // fades the other way, so the overlays shade only the screen edges.
        topBar.setBackground(new GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0x99000000, 0x00000000}));
        controlBar = findViewById(R.id.video_control_bar);
        controlBar.setBackground(new GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0x00000000, 0xB3000000}));

        videoUri = getIntent().getParcelableExtra("video_uri");
        // Without a URI there is nothing to play, so the screen closes before any controls or
        // listeners are set up.
        if (videoUri == null) { finish(); return; }

        ImageView backBtn = findViewById(R.id.video_btn_back);
        backBtn.setColorFilter(AppTheme.getInstance().text);
        backBtn.setOnClickListener(new VideoClickListener(this, 0));

        ImageView shareBtn = findViewById(R.id.video_btn_share);
        shareBtn.setColorFilter(AppTheme.getInstance().text);
        shareBtn.setOnClickListener(new VideoClickListener(this, 1));
        ImageView deleteBtn = findViewById(R.id.video_btn_delete);
        deleteBtn.setColorFilter(AppTheme.getInstance().text);
        deleteBtn.setOnClickListener(new VideoClickListener(this, 2));

        centerButton = findViewById(R.id.video_center_btn);
        GradientDrawable btnBg = new GradientDrawable();
        btnBg.setShape(GradientDrawable.OVAL);
        btnBg.setColor(0x66000000);
        centerButton.setBackground(btnBg);
        centerButton.setOnClickListener(new VideoClickListener(this, 3));

        seekBar = findViewById(R.id.video_seek);
        currentTimeView = findViewById(R.id.video_time_current);
        totalTimeView = findViewById(R.id.video_time_total);
        seekBar.setOnSeekBarChangeListener(new VideoSeekListener(2, this));

        videoView = findViewById(R.id.video_surface);

        findViewById(R.id.video_tap_catcher).setOnClickListener(new VideoClickListener(this, 4));
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        videoView.setOnErrorListener(new VideoErrorListener(this));

        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        videoView.setVideoURI(videoUri);

        // Shows the play icon because nothing is playing yet, then opens with the controls visible
        // and a hide timer running.
        updatePlayPauseIcon();
        setControlsVisible(true);
        scheduleHideControls();
    }

    @Override
    public final void onResume() {
        super.onResume();
        updatePlayPauseIcon();
        // The hide timer was cancelled in onStop, so it is restarted only if the controls were
        // still showing.
        if (topBar.getVisibility() == View.VISIBLE) scheduleHideControls();
    }

    @Override
    public final void onStop() {
        super.onStop();
        handler.removeCallbacks(progressTask);
        handler.removeCallbacks(hideControlsTask);
        // Pausing here means playback does not resume by itself when the user returns; the icon
        // switches back to play.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            updatePlayPauseIcon();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2001 && resultCode == Activity.RESULT_OK && pendingDeleteUri != null) {
            // The pending URI is cleared first so a repeated result cannot delete twice. On
            // failure the player stays open and only a toast is shown.
            Uri uri = pendingDeleteUri;
            pendingDeleteUri = null;
            try {
                getContentResolver().delete(uri, null, null);
                Toast.makeText(this, R.string.video_deleted, Toast.LENGTH_SHORT).show();
                finish();
            } catch (Exception e) {
                Toast.makeText(this, R.string.video_delete_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void updatePlayPauseIcon() {
        // Reads isPlaying at call time, so it must be called after each play or pause for the icon
        // to match.
        centerButton.setImageResource(videoView.isPlaying()
            ? R.drawable.ic_video_pause : R.drawable.ic_video_play);
        centerButton.setColorFilter(AppTheme.getInstance().text);
    }

    public final void scheduleHideControls() {
        // Removing first keeps at most one hide pending, so every call restarts the full 3500 ms
        // countdown.
        handler.removeCallbacks(hideControlsTask);
        handler.postDelayed(hideControlsTask, 3500);
    }

    public final void setControlsVisible(boolean visible) {
        // GONE takes the bars out of the layout rather than just making them invisible.
        int v = visible ? View.VISIBLE : View.GONE;
        topBar.setVisibility(v);
        controlBar.setVisibility(v);
        centerButton.setVisibility(v);
    }
}
