/*
 * Drives one camera2 device for preview, still capture and recording. applyRepeating rebuilds a
 * repeating preview request from the current flash, zoom, exposure, focus and metering fields,
 * aimed at previewSurface plus the recording surface, or else the LUT preview surface if present.
 * fireStill sends a single capture to captureSurface. swapSessionForRecording replaces the session
 * with one whose outputs hold the recording surface instead of the capture and LUT preview surfaces.
 * Results come back through the three callback objects on handler, and close marks the controller
 * closed before releasing session and device, after which these calls return early.
 */
package unnamed;

import android.util.Log;

public final class Camera2Controller {

    private static final String TAG = "CC.Camera2";

    public final android.hardware.camera2.CameraManager cameraManager;
    public final android.os.Handler handler;
    public final android.view.Surface previewSurface;
    public final android.view.Surface captureSurface;
    public final android.view.Surface lutPreviewSurface;
    /**
     * Non-null while recording: repeating requests then target it and fireStill refuses to run.
     */
    public volatile android.view.Surface recordingSurface;
    public final MultiTypeWrapper listener;

    public String cameraId;
    public android.hardware.camera2.CameraDevice cameraDevice;
    public android.hardware.camera2.CameraCaptureSession captureSession;
    /**
     * Set by close; once true, applyRepeating returns without issuing a request.
     */
    public volatile boolean closed = false;

    /**
     * Used as the sensor bounds for zoom; when null, no crop region is set on requests.
     */
    public android.graphics.Rect cropRegion;
    public int jpegOrientation = 0;
    public int flashMode = 1;
    public float zoomRatio = 1f;
    public int exposureCompensation = 0;
    public android.hardware.camera2.params.MeteringRectangle meteringRegion;
    public int afMode = android.hardware.camera2.CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE;
    public FlashState capabilities;
    public boolean focusEnabled = true;
    public final Camera2StateCallback stateCallback = new Camera2StateCallback(this);
    public final Camera2SessionCallback sessionCallback = new Camera2SessionCallback(this);
    public final Camera2CaptureCallback captureCallback = new Camera2CaptureCallback(this);
    public boolean repeatPending = false;
    public boolean opened = false;
    public boolean flashRequested = false;
    public long timestamp = 0;
    public int lastState = -1;
    public boolean stillInProgress = false;
    /**
     * Set once the AE precapture sequence started after a trigger; flashRequested is set when it
     * finished, so fireStill can let auto exposure fire the flash.
     */
    public boolean precaptureStarted = false;
    /**
     * Told the sensor exposure of each preview frame.
     */
    public ControllerCallback sensorListener;
    /**
     * When both are non-null, fireStill uses them as a fixed manual exposure for certain flash
     * modes.
     */
    public volatile Long exposureTime;
    public volatile Integer sensitivity;
    public final ActionTask retryRunnable = new ActionTask(3, this);

    public Camera2Controller(android.content.Context context, android.os.Handler handler,
                             android.view.Surface previewSurface, android.view.Surface captureSurface,
                             android.view.Surface lutPreviewSurface, MultiTypeWrapper listener) {
        this.cameraManager = (android.hardware.camera2.CameraManager) context.getSystemService(android.content.Context.CAMERA_SERVICE);
        this.handler = handler;
        this.previewSurface = previewSurface;
        this.captureSurface = captureSurface;
        this.lutPreviewSurface = lutPreviewSurface;
        this.listener = listener;
    }

    /**
     * Centres a crop of 1/zoomRatio of each dimension, with ratios below 1 clamped to 1, which
     * gives the full frame. For 4000x3000 bounds at ratio 2 the crop is 2000x1500 at left 1000,
     * top 750. Offsets are counted from 0, not from sensorBounds.left and top.
     */
    public static android.graphics.Rect computeZoomRect(float zoomRatio, android.graphics.Rect sensorBounds) {
        float r = zoomRatio < 1f ? 1f : zoomRatio;
        int w = sensorBounds.width();
        int h = sensorBounds.height();
        int cw = (int) (w / r);
        int ch = (int) (h / r);
        int left = (w - cw) / 2;
        int top = (h - ch) / 2;
        return new android.graphics.Rect(left, top, left + cw, top + ch);
    }


    /**
     * Prefers the recording surface and otherwise uses the LUT preview surface; with neither, the
     * request keeps only the targets already added.
     */
    public final void addPreviewTarget(android.hardware.camera2.CaptureRequest.Builder builder) {
        if (recordingSurface != null) builder.addTarget(recordingSurface);
        else if (lutPreviewSurface != null) builder.addTarget(lutPreviewSurface);
    }

    public final void applyRequestSettings(android.hardware.camera2.CaptureRequest.Builder builder) {
        // Preview flash: mapped values 1 and 2 use auto-flash exposure with the flash unit off, 3
        // keeps the torch on, and any other value runs plain auto exposure without flash.
        switch (AlbumTypeMapper.ordinalOf(flashMode)) {
            case 1:
            case 2: {
                builder.set(android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE, android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                builder.set(android.hardware.camera2.CaptureRequest.FLASH_MODE, android.hardware.camera2.CaptureRequest.FLASH_MODE_OFF);
                break;
            }
            case 3: {
                builder.set(android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE, android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE_ON);
                builder.set(android.hardware.camera2.CaptureRequest.FLASH_MODE, android.hardware.camera2.CaptureRequest.FLASH_MODE_TORCH);
                break;
            }
            default: {
                builder.set(android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE, android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE_ON);
                builder.set(android.hardware.camera2.CaptureRequest.FLASH_MODE, android.hardware.camera2.CaptureRequest.FLASH_MODE_OFF);
                break;
            }
        }
        if (cropRegion != null) {
            builder.set(android.hardware.camera2.CaptureRequest.SCALER_CROP_REGION, computeZoomRect(zoomRatio, cropRegion));
        }
        builder.set(android.hardware.camera2.CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, exposureCompensation);
        builder.set(android.hardware.camera2.CaptureRequest.CONTROL_AF_MODE, afMode);
        // One metering rectangle is shared by both the auto-exposure and the autofocus regions.
        if (meteringRegion != null) {
            android.hardware.camera2.params.MeteringRectangle[] r = new android.hardware.camera2.params.MeteringRectangle[]{meteringRegion};
            builder.set(android.hardware.camera2.CaptureRequest.CONTROL_AE_REGIONS, r);
            builder.set(android.hardware.camera2.CaptureRequest.CONTROL_AF_REGIONS, r);
        }
    }


    public final void applyRepeating() {
        android.hardware.camera2.CameraDevice device = this.cameraDevice;
        android.hardware.camera2.CameraCaptureSession session = this.captureSession;
        // Returns without a request after close or while device or session is missing, so callers
        // need not check state first.
        if (closed || device == null || session == null) return;
        try {
            android.hardware.camera2.CaptureRequest.Builder builder = device.createCaptureRequest(android.hardware.camera2.CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(previewSurface);
            addPreviewTarget(builder);
            applyRequestSettings(builder);
            session.setRepeatingRequest(builder.build(), captureCallback, handler);
        } catch (android.hardware.camera2.CameraAccessException e) {
            Log.e(TAG, "applyRepeating failed", e);
        } catch (IllegalStateException | IllegalArgumentException e) {
            // These exceptions are logged as a race with teardown and swallowed, so a request lost
            // this way is not retried here.
            Log.w(TAG, "applyRepeating (teardown race): " + e.getMessage());
        }
    }

    public final void close() {
        // Flags come first: closed stops applyRepeating, stillInProgress blocks fireStill, and the
        // retry runnable is removed so a posted copy does not run later.
        closed = true;
        repeatPending = false;
        stillInProgress = true;
        handler.removeCallbacks(retryRunnable);
        if (captureSession != null) {
            // stopRepeating and abortCaptures share one try, so if the first throws, the second is
            // skipped. Session close and device close each get their own try, so the device is
            // still closed when the session fails to close.
            try {
                captureSession.stopRepeating();
                captureSession.abortCaptures();
            } catch (Exception e) {
                AlbumTypeMapper.logFailure(e, new StringBuilder("session teardown: "), TAG);
            }
            try {
                captureSession.close();
            } catch (Exception e) {
                AlbumTypeMapper.logFailure(e, new StringBuilder("session close: "), TAG);
            }
            captureSession = null;
        }
        if (cameraDevice != null) {
            try {
                cameraDevice.close();
            } catch (Exception e) {
                AlbumTypeMapper.logFailure(e, new StringBuilder("device close: "), TAG);
            }
            cameraDevice = null;
        }
    }

    public final void fireStill() {
        android.hardware.camera2.CameraDevice device = this.cameraDevice;
        android.hardware.camera2.CameraCaptureSession session = this.captureSession;
        // Refuses while a still is in progress, while recording (the recording session has no
        // capture surface), or without device, session or captureSurface.
        if (stillInProgress || recordingSurface != null || device == null || session == null || captureSurface == null) {
            return;
        }
        // Set before the request is built, so a second call returns early; failures below are only
        // logged and leave it true.
        stillInProgress = true;
        repeatPending = false;
        handler.removeCallbacks(retryRunnable);
        try {
            android.hardware.camera2.CaptureRequest.Builder builder = device.createCaptureRequest(android.hardware.camera2.CameraDevice.TEMPLATE_STILL_CAPTURE);
            builder.addTarget(captureSurface);
            switch (AlbumTypeMapper.ordinalOf(flashMode)) {
                case 1: {
                    // For mapped value 1, the flashRequested field chooses between auto-flash
                    // exposure and a single flash fire.
                    if (flashRequested) {
                        builder.set(android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE, android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                        builder.set(android.hardware.camera2.CaptureRequest.FLASH_MODE, android.hardware.camera2.CaptureRequest.FLASH_MODE_OFF);
                    } else {
                        builder.set(android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE, android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE_ON);
                        builder.set(android.hardware.camera2.CaptureRequest.FLASH_MODE, android.hardware.camera2.CaptureRequest.FLASH_MODE_SINGLE);
                    }
                    break;
                }
                case 2: {
                    builder.set(android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE, android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                    builder.set(android.hardware.camera2.CaptureRequest.FLASH_MODE, android.hardware.camera2.CaptureRequest.FLASH_MODE_OFF);
                    break;
                }
                case 3: {
                    builder.set(android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE, android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE_ON);
                    builder.set(android.hardware.camera2.CaptureRequest.FLASH_MODE, android.hardware.camera2.CaptureRequest.FLASH_MODE_TORCH);
                    break;
                }
                default: {
                    builder.set(android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE, android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE_ON);
                    builder.set(android.hardware.camera2.CaptureRequest.FLASH_MODE, android.hardware.camera2.CaptureRequest.FLASH_MODE_OFF);
                    break;
                }
            }
            if (cropRegion != null) {
                builder.set(android.hardware.camera2.CaptureRequest.SCALER_CROP_REGION, computeZoomRect(zoomRatio, cropRegion));
            }
            // This test uses the raw flashMode, not its mapped value. With a pinned exposure time
            // and sensitivity, it turns auto exposure off, overriding the mode chosen above.
            if ((flashMode == 1 || flashMode == 4) && exposureTime != null && sensitivity != null) {
                builder.set(android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE, android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE_OFF);
                builder.set(android.hardware.camera2.CaptureRequest.SENSOR_EXPOSURE_TIME, exposureTime);
                builder.set(android.hardware.camera2.CaptureRequest.SENSOR_SENSITIVITY, sensitivity);
                Log.d(TAG, "fireStill 钉预览曝光: " + exposureTime + "ns ISO~" + sensitivity);
            }
            // Unlike the preview request, no focus mode, metering region or exposure compensation
            // is set on the still.
            builder.set(android.hardware.camera2.CaptureRequest.JPEG_ORIENTATION, jpegOrientation);
            // No capture callback is passed, so this request reports no results to
            // captureCallback.
            session.capture(builder.build(), null, handler);
        } catch (android.hardware.camera2.CameraAccessException e) {
            Log.e(TAG, "captureStill failed", e);
        } catch (IllegalStateException | IllegalArgumentException e) {
            Log.w(TAG, "fireStill (teardown race): " + e.getMessage());
        }
    }

    public final void swapSessionForRecording(boolean on, android.view.Surface recordSurface) {
        if (cameraDevice == null) return;
        // The new recording surface is stored before the session swap, so requests built from here
        // on target it; it is cleared again if the swap fails.
        recordingSurface = on ? recordSurface : null;
        try {
            // The old session is closed and dropped before the new one is requested; stopRepeating
            // errors are logged and ignored.
            if (captureSession != null) {
                try {
                    captureSession.stopRepeating();
                } catch (Exception e) {
                    Log.w(TAG, "record swap stopRepeating: " + e.getMessage());
                }
                captureSession.close();
                captureSession = null;
            }
            // The preview surface is always an output. A recording session adds only the recording
            // surface, while a normal session adds the capture and LUT preview surfaces when present.
            java.util.ArrayList<android.view.Surface> surfaces = new java.util.ArrayList<>();
            surfaces.add(previewSurface);
            if (recordingSurface != null) surfaces.add(recordingSurface);
            else {
                if (captureSurface != null) surfaces.add(captureSurface);
                if (lutPreviewSurface != null) surfaces.add(lutPreviewSurface);
            }
            // The result arrives through sessionCallback on handler; until then captureSession is
            // null, so applyRepeating and fireStill return early.
            cameraDevice.createCaptureSession(surfaces, sessionCallback, handler);
        } catch (android.hardware.camera2.CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "swapSessionForRecording failed", e);
            recordingSurface = null;
            listener.onSessionFailed();
        }
    }
}
