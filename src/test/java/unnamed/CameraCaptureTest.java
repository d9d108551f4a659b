/*
 * Opens a simulated camera through CameraController and checks what reaches the Camera2 engine:
 * state, capabilities, zoom, picture shape and flash. open() registers a camera of one facing and
 * marks the controller as resumed, permitted and with an available surface texture before calling
 * tryOpen. Work hops between the camera thread and the main thread, so settle() drains both
 * loopers in turns. Tests then call controller methods and settle or advance time before reading
 * engine fields.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;

import com.pelvaren.colorcamera.Launcher;
import com.pelvaren.colorcamera.ui.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CameraCaptureTest {
    /** The start's camera of that facing (a back camera has a flash unit), opened through the controller. */
    static CameraController open(int facing) {
        Context app = RuntimeEnvironment.getApplication();
        // The camera id is the facing constant as a string, so each facing gets its own id.
        Launcher.Host.addCamera(app.getSystemService(CameraManager.class), String.valueOf(facing), facing);
        CameraActivity act = Robolectric.buildActivity(CameraActivity.class).get();
        CameraController c = new CameraController(act, null);
        // The controller counts facing as 2 for front and 1 for back, not with the Camera2
        // constants.
        c.facing = facing == CameraCharacteristics.LENS_FACING_FRONT ? 2 : 1;
        c.useLutPreviewSurface = false;
        c.surfaceTexture = new SurfaceTexture(0);
        c.surfaceAvailable = true;
        c.resumed = true;
        c.permissionGranted = true;
        c.tryOpen();
        settle(c);
        return c;
    }

    static void settle(CameraController c) {
        // Five rounds give callbacks posted back and forth between the two threads a chance to
        // run. Each round drains the camera looper first, then the main one.
        for (int i = 0; i < 5; i++) {
            shadowOf(c.cameraThread.getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theCameraOpensThroughCamera2WithItsCapabilities() {
        CameraController c = open(CameraCharacteristics.LENS_FACING_BACK);
        assertEquals(CameraState.READY, c.stateData.getValue());
        assertEquals(4f, c.capabilities.maxZoom, 0f);
        assertEquals(90, c.sensorOrientation);
        assertNotNull(c.engine.captureSession);
        // Zoom is clamped to the camera's range; changes within 40 ms reach the engine together.
        c.setZoom(9f);
        // The controller holds the clamped 4 right away. The engine still shows 1 until 50 ms of
        // main-looper time have passed.
        assertEquals(4f, c.zoom, 0f);
        assertEquals(1f, c.engine.zoomRatio, 0f);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        assertEquals(4f, c.engine.zoomRatio, 0f);
        // Closing publishes IDLE and drops the engine.
        c.closeCamera();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CameraState.IDLE, c.stateData.getValue());
    }

    @Test
    public void eachRatioShapesThePictureAndThePreview() {
        CameraController c = open(CameraCharacteristics.LENS_FACING_BACK);
        // The default 4:3 keeps the whole 4000x3000 still and previews at 4:3.
        assertShape(c, 4000, 3000, 4.0 / 3);
        CameraFeature ratio = new CameraFeature(5);
        // 1:1 crops the 4000x3000 still to its short side, giving 3000x3000, but the preview stays
        // 4:3.
        ratio.apply(AspectRatio.RATIO_1_1, c);
        settle(c);
        assertShape(c, 3000, 3000, 4.0 / 3);
        // 16:9 keeps the width and cuts the height to 4000 * 9 / 16 = 2250, and the preview
        // becomes 16:9.
        ratio.apply(AspectRatio.RATIO_16_9, c);
        settle(c);
        assertShape(c, 4000, 2250, 16.0 / 9);
    }

    static void assertShape(CameraController c, int width, int height, double preview) {
        // The output comes from the still size and the still renderer's ratio. Joining width and
        // height into one string shows both values in a failure.
        int[] picture = RenderHolderTask.outputSize(c.stillSize.getWidth(), c.stillSize.getHeight(), 0, c.stillRenderer.aspectRatio);
        assertEquals(width + "x" + height, picture[0] + "x" + picture[1]);
        // The preview ratio only has to match to within 0.001.
        assertEquals(preview, (double) c.previewSize.getWidth() / c.previewSize.getHeight(), 1e-3);
    }

    @Test
    public void aStillWithFlashWaitsForThePrecaptureOrItsTimeout() {
        CameraController c = open(CameraCharacteristics.LENS_FACING_BACK);
        Camera2Controller engine = c.engine;
        // With flash mode 2 the capture first waits: the repeat is pending and no still is in
        // progress.
        c.flashMode = 2;
        c.applyFlashMode();
        c.doCapture(new ResultAdapter());
        assertTrue(engine.repeatPending);
        assertFalse(engine.stillInProgress);
        // The precapture never completes here, so after 1300 ms on the camera thread the timeout
        // sends the still.
        shadowOf(c.cameraThread.getLooper()).idleFor(java.time.Duration.ofMillis(1300));
        assertTrue(engine.stillInProgress);
        assertFalse(engine.repeatPending);
        // Without flash the still goes out at once; a second one waits for the first.
        c.flashMode = 1;
        c.applyFlashMode();
        // Clearing the flag lets fireStill send at once; with the flag set, a second still would
        // wait for the first.
        engine.stillInProgress = false;
        engine.fireStill();
        assertTrue(engine.stillInProgress);
    }

    @Test
    public void aTorchWithoutFlashUnitKeepsTheEngineOff() {
        // The front camera has no flash unit. Torch mode 4 therefore leaves the engine at 1, while
        // the controller still keeps 4.
        CameraController c = open(CameraCharacteristics.LENS_FACING_FRONT);
        c.flashMode = 4;
        c.applyFlashMode();
        assertEquals(1, c.engine.flashMode);
        assertEquals(4, c.flashMode);
    }
}
