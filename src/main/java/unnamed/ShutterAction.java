/*
 * Handles a shutter tap: it reads the current CaptureMode from the mode supplier and either toggles
 * video recording through the controller's camera handler or takes a photo. A photo is preceded by
 * a countdown when the controller's timerSeconds is above zero. Recording first waits for
 * RECORD_AUDIO when an activity is held; RecordPermissionCallback takes over after the request,
 * and startRecording is the shared entry point that posts the start. Event names go to eventSink
 * before the camera work is attempted.
 */
package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelvaren.colorcamera.ui.CameraActivity;

/**
 * The shutter control. Depending on the capture mode at tap time it takes a
 * photo (optionally after a countdown) or starts/stops video recording.
 */
public final class ShutterAction implements ControlAction {
    public final CaptureCallback captureCallback;
    public final java.util.function.Supplier modeSupplier;
    public final MultiTypeWrapper activityHolder;
    public final EventSink photoAction;
    public final EventSink eventSink;

    public ShutterAction(CaptureCallback captureCallback,
                         java.util.function.Supplier modeSupplier,
                         MultiTypeWrapper activityHolder,
                         EventSink photoAction,
                         EventSink eventSink) {
        this.captureCallback = captureCallback;
        this.modeSupplier = modeSupplier;
        this.activityHolder = activityHolder;
        this.photoAction = photoAction;
        this.eventSink = eventSink;
    }

    @Override public int getFlags() { return 0; }

    @Override public ContainerKind getContainer() { return ContainerKind.FOOTER_BAR; }

    @Override public ActiveTarget getTarget() { return ActiveTarget.SHUTTER; }

    @Override public int getPosition() { return 9; }


    @Override
    public void onAction(CameraController controller) {
        CaptureMode mode = (CaptureMode) modeSupplier.get();
        if (mode == CaptureMode.VIDEO) {
            // A null busy value counts as not busy, so the tap starts a recording.
            Boolean busy = (Boolean) controller.busyData.getValue();
            if (busy != null && busy) {
                Log.d("CC.Sample", "ShutterAction.onAction stopRecording");
                // Stop on the camera handler, not inline.
                controller.cameraHandler.post(new CameraTask(controller, 3));
            } else {
                // Ask for RECORD_AUDIO first; the permission callback takes over from there.
                Log.d("CC.Sample", "ShutterAction.onAction startRecording");
                // activity stays null without a holder; the permission check is then skipped and
                // recordAudio below is true.
                CameraActivity activity = activityHolder == null ? null : (CameraActivity) activityHolder.delegate;
                if (activityHolder != null && PermissionUtils.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    activity.permissionCallback = new RecordPermissionCallback(this, controller);
                    // Returning here means nothing starts until the permission result arrives; 101
                    // is the request code the activity gets back with that result.
                    activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 101);
                    return;
                }
                // With a holder, reaching this line means the permission was already granted, so
                // recordAudio is true on both paths.
                startRecording(controller, activityHolder == null
                        || PermissionUtils.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED);
            }
        } else {
            Log.d("CC.Sample", "ShutterAction.onAction PHOTO camera=" + controller.cameraId);
            // The event is sent before the readiness checks, so it is also recorded for taps that
            // are refused below.
            eventSink.accept("photo_taken");
            ResultAdapter callback = new ResultAdapter(this);
            // Refused cases only log through ResultAdapter.logPictureError, and the callback built
            // above is then left unused.
            if (controller.recording) {
                ResultAdapter.logPictureError(new IllegalStateException("takePicture blocked while recording"));
                return;
            }
            if (controller.stillRenderer == null || controller.engine == null) {
                ResultAdapter.logPictureError(new IllegalStateException("photo not ready"));
                return;
            }
            if(controller.timerSeconds >0){
                // Countdown: one tick per second, then the shot.
                Handler mainThread = new Handler(Looper.getMainLooper());
                int count = controller.timerSeconds;
                // For a timerSeconds of 3 this posts ticks for 3 at 0 ms, 2 at 1000 ms and 1 at 2000
                // ms, then the capture at 3000 ms.
                for (int remaining = count; remaining > 0; remaining--) {
                    mainThread.postDelayed(new CountdownTick(remaining, 0, controller), (count - remaining) * 1000L);
                }
                mainThread.postDelayed(new CallbackPoster(controller, callback, 1), count * 1000L);
            } else controller.doCapture(callback);
        }
    }

    public void startRecording(CameraController controller, boolean recordAudio) {
        // The event fires when the start is posted, before the camera handler has run it.
        eventSink.accept("video_recorded");
        ErrorReporter cb = new ErrorReporter(6);
        // Start recording on the camera handler.
        controller.cameraHandler.post(new RecordStarter(controller, cb, recordAudio));
    }
}
