/*
 * Camera2 device callback of a Camera2Controller. On open it keeps the device, reads the camera's
 * capabilities (flash, zoom, exposure range, sensor orientation, active array) and asks for the
 * first capture session; a disconnect or error closes the device and reports an engine error on
 * the main thread (a disconnect as code 6, device errors with their camera2 code).
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class Camera2StateCallback extends CameraDevice.StateCallback {
    public final Camera2Controller engine;

    public Camera2StateCallback(Camera2Controller engine) {
        this.engine = engine;
    }

    @Override
    public final void onOpened(CameraDevice device) {
        Camera2Controller c = engine;
        // Closed while opening: the device is not kept.
        if (c.closed) {
            device.close();
            return;
        }
        c.cameraDevice = device;
        c.opened = true;
        try {
            c.capabilities = FlashState.from(c.cameraManager.getCameraCharacteristics(device.getId()));
            c.cropRegion = c.capabilities.activeArray;
        } catch (CameraAccessException e) {
            Log.e("CC.Camera2", "characteristics failed", e);
            reportError(4);
            return;
        }
        c.swapSessionForRecording(false, null);
    }

    @Override
    public final void onDisconnected(CameraDevice device) {
        Log.w("CC.Camera2", "camera disconnected");
        device.close();
        engine.cameraDevice = null;
        reportError(6);
    }

    @Override
    public final void onError(CameraDevice device, int error) {
        Log.e("CC.Camera2", "camera error " + error);
        device.close();
        engine.cameraDevice = null;
        reportError(error);
    }

    public final void reportError(int code) {
        if (engine.closed) return;
        new Handler(Looper.getMainLooper()).post(() -> engine.listener.onCameraError(code));
    }
}
