/*
 * Result callback of the repeating preview of a Camera2Controller. Each result hands the sensor
 * exposure to the engine's sensor listener, and the first locked autofocus state after a
 * tap-to-focus goes to it as the focus result. While a precapture runs (after a still was asked for
 * with flash ON or AUTO) it follows the auto-exposure state: once the precapture sequence has
 * started (PRECAPTURE or FLASH_REQUIRED) and then left PRECAPTURE, the precapture is done and the
 * still is fired (the timeout task is removed); the engine's timeout fires it otherwise.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

public final class Camera2CaptureCallback extends CameraCaptureSession.CaptureCallback {
    public final Camera2Controller engine;

    public Camera2CaptureCallback(Camera2Controller engine) {
        this.engine = engine;
    }

    @Override
    public final void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        Camera2Controller c = engine;
        Long exposure = result.get(CaptureResult.SENSOR_EXPOSURE_TIME);
        Integer iso = result.get(CaptureResult.SENSOR_SENSITIVITY);
        if (exposure != null && iso != null && c.sensorListener != null) {
            c.sensorListener.onSensorExposure(exposure, iso);
        }
        // A tap-to-focus (AF AUTO, not yet locked) reports once when the scan locks.
        Integer af = result.get(CaptureResult.CONTROL_AF_STATE);
        if (c.focusEnabled && c.afMode == CaptureRequest.CONTROL_AF_MODE_AUTO && af != null
                && (af == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                || af == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED)) {
            c.focusEnabled = false;
            if (c.sensorListener != null) {
                c.sensorListener.onFocusResult(af == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED);
            }
        }
        if (!c.repeatPending) return;
        Integer ae = result.get(CaptureResult.CONTROL_AE_STATE);
        if (ae == null) {
            // No AE state reported: nothing to wait for.
            precaptureDone(c);
            return;
        }
        c.lastState = ae;
        if (ae == CaptureResult.CONTROL_AE_STATE_PRECAPTURE
                || ae == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED) {
            c.precaptureStarted = true;
        } else if (c.precaptureStarted) {
            precaptureDone(c);
        }
    }

    public static void precaptureDone(Camera2Controller c) {
        c.flashRequested = true;
        c.handler.removeCallbacks(c.retryRunnable);
        c.fireStill();
    }
}
