/*
 * Capture session callback of a Camera2Controller. A configured session becomes the engine's
 * session and starts the repeating preview; the first one also tells the listener, on the main
 * thread, that the camera is open with its capabilities. A failed session clears the recording
 * surface and reports the failure on the main thread.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class Camera2SessionCallback extends CameraCaptureSession.StateCallback {
    public final Camera2Controller engine;
    /** True once onCameraOpened was sent; later sessions (recording swaps) do not repeat it. */
    public boolean reported;

    public Camera2SessionCallback(Camera2Controller engine) {
        this.engine = engine;
    }

    @Override
    public final void onConfigured(CameraCaptureSession session) {
        Camera2Controller c = engine;
        if (c.closed || c.cameraDevice == null) {
            session.close();
            return;
        }
        c.captureSession = session;
        c.stillInProgress = false;
        c.applyRepeating();
        Log.d("CC.Camera2", "session configured recording=" + (c.recordingSurface != null));
        if (!reported) {
            reported = true;
            FlashState caps = c.capabilities;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!c.closed) c.listener.onCameraOpened(caps);
            });
        }
    }

    @Override
    public final void onConfigureFailed(CameraCaptureSession session) {
        Log.e("CC.Camera2", "session configure failed");
        Camera2Controller c = engine;
        c.recordingSurface = null;
        if (c.closed) return;
        new Handler(Looper.getMainLooper()).post(c.listener::onSessionFailed);
    }
}
