/*
 * The start: runs the app the way Robolectric hosts it. It creates CameraApp, registers a back and a
 * front camera through Robolectric's camera shadows as the stand-in device and the host parts of the
 * package host (GPU, window surfaces, camera frames, encoder input, Os, the media store and video
 * playback), puts each .jpg, .png and .mp4 of the folder named by -Dmedia into the media store as
 * the device's media scanner would, launches the activity named by -Dactivity (the camera screen by
 * default) with the optional -Duri in the intent as that screen reads it, lets the main looper run,
 * saves a PNG of the window and prints its path.
 */
package com.pelvaren.colorcamera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Looper;
import android.util.Range;
import android.util.Size;
import android.view.View;

import com.pelvaren.colorcamera.host.HostCamera;
import com.pelvaren.colorcamera.host.HostEncoder;
import com.pelvaren.colorcamera.host.HostGpu;
import com.pelvaren.colorcamera.host.HostOs;
import com.pelvaren.colorcamera.host.HostPlayer;
import com.pelvaren.colorcamera.host.HostWindow;
import com.pelvaren.colorcamera.host.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

public final class Launcher {

    /**
     * Checks that the app and activity classes exist before starting anything, then runs Host
     * through JUnitCore so that the Robolectric runner builds the Android environment. It prints
     * every failure's trace and exits with 0 on success, 1 otherwise.
     */
    public static void main(String[] args) {
        for (String name : new String[] {"com.pelvaren.colorcamera.CameraApp",
                System.getProperty("activity", "com.pelvaren.colorcamera.ui.CameraActivity")}) {
            try {
                // Passing false only loads the class without running its static initializers,
                // which here would run outside the Robolectric environment.
                Class.forName(name, false, Launcher.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                System.out.println(name + " is not built yet");
                System.exit(1);
            }
        }
        Result result = new JUnitCore().run(Host.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Every host class listed in shadows replaces the matching framework implementation for the
     * whole run.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = {HostOs.class, HostGpu.class, HostGpu.Gles.class, HostCamera.class, HostCamera.Texture.class,
            HostCamera.Target.class, HostEncoder.class, HostEncoder.Egl.class, HostEncoder.EglExt.class, HostPlayer.class})
    public static final class Host {

        @Test
        public void start() throws Exception {
            // The same property and default as in main, so the activity that was checked there is
            // the one started.
            String name = System.getProperty("activity", "com.pelvaren.colorcamera.ui.CameraActivity");
            Class<? extends android.app.Activity> type = Class.forName(name).asSubclass(android.app.Activity.class);
            android.content.Context app = RuntimeEnvironment.getApplication();
            CameraManager cameras = (CameraManager) app.getSystemService(android.content.Context.CAMERA_SERVICE);
            // Camera "0" is registered as the back camera and "1" as the front one, so the app
            // sees a two-camera device.
            addCamera(cameras, "0", CameraCharacteristics.LENS_FACING_BACK);
            addCamera(cameras, "1", CameraCharacteristics.LENS_FACING_FRONT);
            // The encoder host and the media store go in before the activity is built, so they are
            // in place when its creation code runs.
            HostEncoder.install();
            MediaStoreProvider media = MediaStoreProvider.install();
            // listFiles returns null when the path names no readable directory; the scan is then
            // skipped and the media store stays empty.
            File[] files = new File(System.getProperty("media", "")).listFiles();
            if (files != null) {
                // File comparison is by path name, so the media store is filled in the same order
                // on every run.
                Arrays.sort(files);
                for (File file : files) {
                    // Lower-casing lets "IMG.JPG" match, and matches() must cover the whole name,
                    // so "clip.mp4.txt" is skipped.
                    if (file.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpg|png|mp4)")) media.scan(file);
                }
            }

            Intent intent = new Intent(app, type);
            String uri = System.getProperty("uri", "");
            // Each screen reads its Uri from a different place, chosen by the end of the class
            // name: the "video_uri" extra, the "image_uri" extra, a one-item EXTRA_STREAM list, or
            // otherwise the intent's data.
            if (!uri.isEmpty()) {
                Uri data = Uri.parse(uri);
                if (name.endsWith("VideoPlayerActivity")) {
                    intent.putExtra("video_uri", data);
                } else if (name.endsWith("EditActivity")) {
                    intent.putExtra("image_uri", data);
                } else if (name.endsWith("ShareActivity")) {
                    ArrayList<Uri> list = new ArrayList<>();
                    list.add(data);
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, list);
                } else {
                    intent.setData(data);
                }
            }
            ActivityController<? extends android.app.Activity> controller =
                    Robolectric.buildActivity(type, intent).setup();
            // Done after setup, because only then does the decor view exist for the window host to
            // attach to.
            HostWindow.attach(controller.get().getWindow().getDecorView());
            // Moves the main looper's clock two seconds ahead, running the posted and delayed work
            // due in that time, for example about 60 frames of a repeating capture request at 33
            // ms apart.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

            View root = controller.get().getWindow().getDecorView().getRootView();
            // A view that was never laid out reports 0, and createBitmap rejects a zero size, so
            // 1080 by 1920 is used instead.
            int width = root.getWidth() > 0 ? root.getWidth() : 1080;
            int height = root.getHeight() > 0 ? root.getHeight() : 1920;
            Bitmap shot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shot);
            root.draw(canvas);
            // A showing dialog (the consent dialog on first launch) is a window of its own: drawn centred on top.
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View window = dialog.getWindow().getDecorView();
                // The dialog's decor view is drawn in the middle of the shot: a 900 by 600 dialog
                // over a 1080 by 1920 window is shifted by 90 and 660.
                canvas.translate((width - window.getWidth()) / 2f, (height - window.getHeight()) / 2f);
                window.draw(canvas);
            }
            // The file goes under "target" relative to the working directory and is named after
            // the activity, for example CameraActivity.png; a new run overwrites it.
            File file = new File("target", type.getSimpleName() + ".png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(file)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The absolute path is printed so the caller can find the screenshot.
            System.out.println(file);
        }

        // Builds the characteristics through Robolectric's camera shadow and registers them under
        // id. Only the back camera has a flash; the sensor orientation is 90 for back and 270 for
        // front. Exposure compensation runs from -6 to 6 and digital zoom up to 4. The active
        // array is 4000 by 3000, and the stream sizes are 1440 by 1080, 1920 by 1080 and the full
        // 4000 by 3000.
        public static void addCamera(CameraManager cameras, String id, int facing) {
            CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
            ShadowCameraCharacteristics shadow = shadowOf(characteristics);
            boolean back = facing == CameraCharacteristics.LENS_FACING_BACK;
            shadow.set(CameraCharacteristics.LENS_FACING, facing);
            shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, back ? 90 : 270);
            shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, back);
            shadow.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, new Range<>(-6, 6));
            shadow.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f);
            shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 3000));
            shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                    .addOutputSize(new Size(1440, 1080)).addOutputSize(new Size(1920, 1080))
                    .addOutputSize(new Size(4000, 3000)).build());
            shadowOf(cameras).addCamera(id, characteristics);
        }
    }
}
