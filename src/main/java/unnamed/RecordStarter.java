/*
 * Starts video recording in a fixed order: reject if a start is already under way or the camera is
 * not ready, create and await the GL video encoder if needed, set rotation and mirroring, open an
 * output sink, start recording on the encoder's GL handler, then swap the camera session onto the
 * encoder's input surface. The do-while(false) wrapper lets each rejection break out early. Any
 * exception after the checks clears recording and is reported through ErrorCallback.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.CountDownLatch;

/**
 * 开始录像：按需创建视频编码器，打开输出后切换相机会话。
 */
public final class RecordStarter implements Runnable {
    public final CameraController controller;
    public final ErrorCallback result;
    public final boolean audioCaptureAvailable;

    public RecordStarter(CameraController controller, ErrorCallback result,
                     boolean audioCaptureAvailable) {
        this.controller = controller;
        this.result = result;
        this.audioCaptureAvailable = audioCaptureAvailable;
    }

    @Override
    public final void run() {
        final ErrorCallback result = this.result;
        final boolean audioListening = this.audioCaptureAvailable;
        do {
            // recording is set once a start is committed, so another start while it is set is
            // ignored without reporting an error.
            boolean shouldSwap = controller.recording;
            if (shouldSwap) {
                Log.w("CC.Camera", "startRecording ignored: session swapping");
                break;
            }
            // A missing engine, a state other than READY, or recording being set counts as busy
            // and is reported as an IllegalStateException.
            if (controller.engine == null
                    || controller.stateData.get() != CameraState.READY
                    || controller.recording) {
                Log.w("CC.Camera", "startRecording rejected: engine=" + (controller.engine != null)
                        + " recording=" + controller.recording);
                ErrorCallback.reportError(
                        new IllegalStateException("camera not ready or busy"));
                break;
            }
            try {
                // 输出引擎按需创建
                if (controller.videoEncoder == null && controller.previewSize != null) {
                    controller.videoEncoder = new GlVideoEncoder();
                    GlVideoEncoder encoder = controller.videoEncoder;
                    int width = controller.previewSize.getWidth();
                    int height = controller.previewSize.getHeight();
                    encoder.width = width;
                    encoder.height = height;
                    encoder.glHandler.post(new VideoRecorderTask(encoder, 1));
                    CountDownLatch latch = encoder.readyLatch;
                    try { latch.await(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); } // 等待编码器就绪
                    controller.videoEncoder.frameSink = new CameraTask(controller, 0);
                }
                if (controller.videoEncoder == null) throw new IllegalStateException("video engine unavailable");
                controller.notifyLutChanged();
                controller.notifyArtFilterChanged();
                controller.notifyBeautyChanged();
                Log.i("CC.Camera", "startRecording captureRotation=" + controller.captureRotation()
                        + " (window=" + controller.displayRotation + " sensor=" + controller.sensorOrientation + ")");
                // Worked case: a rotation of -90 becomes 270; the value is later copied to
                // recordRotation and passed to VideoRecordStarter.
                controller.videoEncoder.pendingRotation = (controller.captureRotation() % 360 + 360) % 360; // 录像起始旋转，归一到 [0,360)
                GlVideoEncoder encoder = controller.videoEncoder;
                boolean mirrored = controller.facing == 2;
                SourceFilter opts = encoder.sourceFilter;
                if (opts != null) opts.mirror = mirrored;
                Recorder sink;
                try {
                    CameraEventHandler cb = controller.videoOutputFactory;
                    // A failing custom output falls back to a temp output; a failure there
                    // propagates to the outer catch.
                    sink = cb != null ? cb.createVideoOutput() : Recorder.createTempOutput(controller.appContext);
                } catch (Exception e) {
                    Log.w("CC.Camera", "videoSink open failed, fallback to temp: " + e.getMessage());
                    sink = Recorder.createTempOutput(controller.appContext);
                }
                encoder.writer = sink;
                encoder.errorListener = result;
                encoder.lastPtsUs = 0;
                encoder.recordRotation = encoder.pendingRotation;
                encoder.glHandler.post(new VideoRecordStarter(encoder, audioListening, encoder.recordRotation));
                // The session swap needs the encoder's inputSurface, hence the wait on readyLatch
                // before it.
                controller.recording = true;
                Camera2Controller engine = controller.engine;
                GlVideoEncoder overlay = controller.videoEncoder;
                CountDownLatch latch = overlay.readyLatch;
                try { latch.await(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); } // 等待编码器就绪
                engine.swapSessionForRecording(true, overlay.inputSurface);
                controller.busyData.f(Boolean.TRUE);
            } catch (Exception e) {
                Log.e("CC.Camera", "startRecording failed", e);
                controller.recording = false;
                ErrorCallback.reportError(e);
            }
        } while (false);
    }
}
