/*
 * Tests the video player screen, which is started with a video_uri extra, under native graphics
 * with the player shadow. The first test writes a minimal MP4, scans it into the store, and checks
 * that taps before preparation do nothing. It then attaches the window so the video prepares and
 * plays, and checks play and pause, the hide timer for the controls, the tap that brings them
 * back, and sharing. The other tests cover a Uri that never prepares, a start with no Uri, and a
 * confirmed delete.
 */
package com.pelvaren.colorcamera.ui.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.pelvaren.colorcamera.R;
import com.pelvaren.colorcamera.host.HostPlayer;
import com.pelvaren.colorcamera.host.HostWindow;
import com.pelvaren.colorcamera.host.MediaStoreProvider;
import com.pelvaren.colorcamera.ui.share.ShareActivity;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The player plays and pauses the video_uri, hides its controls after 3.5 s, shares and deletes the video. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = HostPlayer.class)
public class VideoPlayerTest {
    /**
     * Builds the player with the Uri in the video_uri extra and runs it through setup.
     */
    private static VideoPlayerActivity play(Uri uri) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("video_uri", uri);
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
    }

    private static int icon(VideoPlayerActivity a) {
        // Reads which drawable resource the center button currently shows, so the play and pause
        // icons can be told apart.
        return shadowOf(a.centerButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theScannedVideoPreparesWithItsLengthPlaysPausesHidesItsControlsAndShares() throws Exception {
        // A five-second MP4 as far as its movie header goes: the store reads its length from it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // The buffer is 116 bytes, and everything after the written fields stays zero. This header
        // is what gives the 00:05 total asserted below.
        Files.write(file.toPath(), ByteBuffer.allocate(116).putInt(116).putInt(0x6d6f6f76).putInt(108)
                .putInt(0x6d766864).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(5000).array());
        // scan returns the Uri of the row the store created for the file.
        Uri uri = MediaStoreProvider.install().scan(file);
        VideoPlayerActivity a = play(uri);
        assertEquals(R.drawable.ic_video_play, icon(a));
        a.centerButton.performClick(); // not prepared yet: nothing to play
        assertFalse(a.videoView.isPlaying());

        // Only once the decor view is attached to the host window does the video prepare; it then
        // starts playing without a tap, which the await checks.
        HostWindow.attach(a.getWindow().getDecorView());
        AlbumTest.await(a.videoView::isPlaying);
        assertEquals("00:05", a.totalTimeView.getText().toString());
        assertEquals(R.drawable.ic_video_pause, icon(a));
        a.centerButton.performClick();
        assertFalse(a.videoView.isPlaying());
        assertEquals(R.drawable.ic_video_play, icon(a));
        a.centerButton.performClick();
        assertTrue(a.videoView.isPlaying());

        // The clock is counted from the last play tap: at 3000 ms the controls are still shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.VISIBLE, a.controlBar.getVisibility());
        // At 3600 ms in all, both the control bar and the top bar have been hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.GONE, a.controlBar.getVisibility());
        assertEquals(View.GONE, a.topBar.getVisibility());
        // A tap on the catcher view brings the top bar back.
        a.findViewById(R.id.video_tap_catcher).performClick();
        assertEquals(View.VISIBLE, a.topBar.getVisibility());

        a.findViewById(R.id.video_btn_share).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // Share sends exactly the played Uri as the first EXTRA_STREAM entry.
        assertEquals(uri, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0));
    }

    @Test
    public void pausedVideoKeepsItsControlsAndNoUriCloses() {
        // This Uri has no row, so the video never prepares or plays, and after 4000 ms the
        // controls are still visible.
        VideoPlayerActivity a = play(Uri.parse("content://media/external/video/media/7"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(View.VISIBLE, a.controlBar.getVisibility());
        // Android skips the rest of the lifecycle after a finish in onCreate.
        assertTrue(Robolectric.buildActivity(VideoPlayerActivity.class).create().get().isFinishing());
    }

    @Test
    public void confirmedDeleteRemovesTheRowAndCloses() throws Exception {
        MediaStoreProvider.install();
        // The video row is inserted in the app's folder at time 1000, making it the only row in
        // the collection.
        Uri uri = AlbumTest.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "DCIM/七颜相机", 1000);
        VideoPlayerActivity a = play(uri);
        a.findViewById(R.id.video_btn_delete).performClick();
        // The tap only opens the dialog, so nothing is deleted and the activity keeps running.
        assertFalse(a.isFinishing());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The delete and the finish happen after the confirm, not within the click, so the finish
        // is awaited.
        AlbumTest.await(a::isFinishing);
        try (Cursor c = a.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            // The collection is empty, so the deleted row was the only one and it is gone.
            assertEquals(0, c.getCount());
        }
    }
}
