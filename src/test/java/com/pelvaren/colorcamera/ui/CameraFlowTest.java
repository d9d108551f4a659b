package com.pelvaren.colorcamera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.TransitionDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.pelvaren.colorcamera.Launcher;
import com.pelvaren.colorcamera.R;
import com.pelvaren.colorcamera.host.HostCamera;
import com.pelvaren.colorcamera.host.HostEncoder;
import com.pelvaren.colorcamera.host.HostGpu;
import com.pelvaren.colorcamera.host.HostOs;
import com.pelvaren.colorcamera.host.HostPlayer;
import com.pelvaren.colorcamera.host.HostWindow;
import com.pelvaren.colorcamera.host.MediaStoreProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.ActiveTarget;
import unnamed.CameraState;
import unnamed.FooterBadgeView;
import unnamed.GlVideoEncoder;
import unnamed.InitGate;
import unnamed.PhotoCard;
import unnamed.UiTask;

/** The camera screen from the real start, as the launcher runs it (graphics mode, host parts): focus, photo, video. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {HostOs.class, HostGpu.class, HostGpu.Gles.class, HostCamera.class, HostCamera.Texture.class,
        HostCamera.Target.class, HostEncoder.class, HostEncoder.Egl.class, HostEncoder.EglExt.class, HostPlayer.class})
public class CameraFlowTest {
    // Installed anew for each test and used to map a MediaStore row Uri to the file that backs it.
    private MediaStoreProvider media;
    private CameraActivity activity;
    private View shutter;

    @Before
    public void startAgreeAndGrantTheCamera() {
        // Ids "0" and "1" give the controller one back-facing and one front-facing camera to
        // choose from.
        CameraManager cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        Launcher.Host.addCamera(cameras, "0", CameraCharacteristics.LENS_FACING_BACK);
        Launcher.Host.addCamera(cameras, "1", CameraCharacteristics.LENS_FACING_FRONT);
        HostEncoder.install();
        // Installed before the activity is built, so rows it inserts land in this provider.
        media = MediaStoreProvider.install();
        activity = CameraActivityTest.consented();
        HostWindow.attach(activity.getWindow().getDecorView());
        // The shutter lookup below and every test assume the controller has reached READY, so
        // nothing runs until it has.
        await(() -> activity.cameraController.stateData.getValue() == CameraState.READY);
        // The shutter is found by its tag inside the footer bar, not by a view id.
        shutter = activity.findViewById(R.id.footer_bar).findViewWithTag(ActiveTarget.SHUTTER);
    }

    @After
    public void endTheProcess() {
        // Consent released in this process stays in a static; the next test starts a new one.
        InitGate.granted = false;
    }

    @Test
    public void aTapFocusesAndAShutterTapSavesTheFourByThreePhotoWithItsEditParametersAndShowsItInTheAlbumEntry() throws Exception {
        ViewGroup preview = activity.findViewById(R.id.preview_area);
        // The last child of the preview area is the topmost one in drawing order, so the tap lands
        // on whatever overlays the preview.
        CameraActivityTest.tap(activity, preview.getChildAt(preview.getChildCount() - 1));
        // Checked right after the tap with no await, so the tap must set the focus mode before it
        // returns.
        assertEquals(CaptureRequest.CONTROL_AF_MODE_AUTO, activity.cameraController.engine.afMode);
        shutter.performClick();
        // The provider starts empty each test, so the one row has id 1, which the next line
        // depends on.
        await(() -> rows(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) == 1);
        Uri photo = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        File file = media.file(photo);
        // The EXIF comment can appear after the row does, so the test waits for it instead of
        // reading the file once.
        await(() -> exifComment(file) != null);
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Only the bounds are decoded, so the full image is never allocated.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), size);
        // The camera's 4000x3000, upright on the portrait screen.
        assertEquals(3000, size.outWidth);
        assertEquals(4000, size.outHeight);
        FooterBadgeView album = (FooterBadgeView) activity.findViewById(R.id.footer_bar).findViewWithTag(ActiveTarget.ALBUM);
        // The album badge gets its thumbnail asynchronously; its visibility is checked only once a
        // drawable is set.
        await(() -> album.content.getDrawable() != null);
        assertEquals(View.VISIBLE, album.content.getVisibility());
        // Photos in a row on the shown card: each fades from the last one only.
        PhotoCard card = activity.cardView;
        // The card is made visible so the tasks below show their photos on it.
        card.setVisibility(View.VISIBLE);
        byte[] jpeg = Files.readAllBytes(file.toPath());
        for (int i = 0; i < 3; i++) new UiTask(activity, null, jpeg, "photo" + i, 1).run();
        // After three tasks in a row, the bottom layer of the transition is a plain drawable, so
        // transitions do not nest one inside another.
        assertFalse(((TransitionDrawable) card.imageView.getDrawable()).getDrawable(0) instanceof TransitionDrawable);
    }

    @Test
    public void aRecordingInVideoModeSavesAnMp4() throws Exception {
        // The modes are the children of the indicator bar's first child; the test treats child 1
        // as video mode.
        ViewGroup modes = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.indicator_bar)).getChildAt(0);
        CameraActivityTest.tap(activity, modes.getChildAt(1));
        // Audio permission is granted after the mode switch and before the shutter tap that starts
        // recording.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shutter.performClick();
        // About a second of frames and sound reaches the muxer.
        await(() -> {
            // The encoder and its sink are created after the shutter tap, so both are null-checked
            // on every poll.
            GlVideoEncoder recorder = activity.cameraController.videoEncoder;
            return recorder != null && recorder.sink != null && recorder.sink.samples > 30;
        });
        shutter.performClick();
        Uri clip = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "1");
        // pending returns -1 while the row is missing and 1 while it is still being written, so
        // only a finalized clip ends the wait.
        await(() -> pending(clip) == 0);
        assertTrue(media.file(clip).length() > 0);
    }

    /** The edit parameters that the camera writes into a photo's EXIF, null before they are there. */
    private static String exifComment(File file) {
        try {
            // A file that is missing or not yet readable throws IOException and yields null, which
            // keeps the caller's await polling.
            return new ExifInterface(file.getPath()).getAttribute(ExifInterface.TAG_USER_COMMENT);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    private int rows(Uri collection) {
        try (Cursor c = activity.getContentResolver().query(collection, null, null, null, null)) {
            // A null cursor counts as zero rows.
            return c == null ? 0 : c.getCount();
        }
    }

    private int pending(Uri row) {
        try (Cursor c = activity.getContentResolver().query(row, new String[] {"is_pending"}, null, null, null)) {
            // A missing row gives -1, which differs from both pending values 0 and 1.
            return c != null && c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    /** Lets the frames and the main looper run, a frame at a time, until the condition holds (20 s at most). */
    private static void await(BooleanSupplier condition) {
        // The deadline uses the real clock, while the looper below runs on virtual time.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each turn moves the main looper's clock forward by 33 ms, about one frame at 30
            // frames a second, and the 5 ms real sleep gives background threads time to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
