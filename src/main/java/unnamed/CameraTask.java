/*
 * Runs one camera-controller operation, chosen by action, so it can be posted to a Handler. Action
 * 0 handles a reached time limit by posting a stop task. Action 1 retries opening after an error.
 * Action 2 pushes the controller's zoom into the engine. Any other action stops recording: it
 * clears the controller's flags and busy state, swaps the engine session back, and hands shutdown
 * to the encoder's own GL thread.
 */
package unnamed;

import android.util.Log;

public final class CameraTask implements Runnable {
    public final int action;
    public final CameraController controller;

    public CameraTask(CameraController controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                // Recording hit its time limit: schedule the stop action on the camera thread
                CameraController controller = this.controller;
                Log.i("CC.Camera", "max duration reached, auto stop");
                // Action 3 has no case of its own, so the posted task runs the default stop branch
                // on whichever thread services cameraHandler.
                controller.cameraHandler.post(new CameraTask(controller, 3));
                return;
            }
            case 1: {
                CameraController controller = this.controller;
                // Retry only while the state is ERROR and no engine exists. Otherwise the task
                // does nothing, so a retry that runs after the camera is open again has no effect.
                if (controller.stateData.getValue() == CameraState.ERROR && controller.engine == null) {
                    Log.i("CC.Camera", "camera recovery retry: tryOpen");
                    controller.tryOpen();
                    return;
                }
                return;
            }
            case 2: {
                CameraController controller = this.controller;
                Camera2Controller engine = controller.engine;
                if (engine != null) {
                    // Copy the controller's zoom onto the engine, then reissue its repeating
                    // request. With no engine, the zoom is not applied here.
                    engine.zoomRatio = controller.zoom;
                    engine.applyRepeating();
                    return;
                }
                return;
            }
            default: {
                // Stop recording and hand the session back to preview
                CameraController controller = this.controller;
                // Clearing the flag first means a second stop task that runs afterwards finds it
                // false and returns without touching the engine or encoder.
                if (controller.recording) {
                    controller.recording = false;
                    controller.busyData.setValue(Boolean.FALSE);
                    Camera2Controller engine = controller.engine;
                    if (engine != null) {
                        engine.swapSessionForRecording(false, null);
                    }
                    GlVideoEncoder videoEncoder = controller.videoEncoder;
                    if (videoEncoder != null) {
                        // encoding is cleared on this thread before the encoder's action-5 task is
                        // queued on its glHandler.
                        videoEncoder.encoding = false;
                        videoEncoder.glHandler.post(new VideoRecorderTask(videoEncoder, 5));
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
