/*
 * Answer to the RECORD_AUDIO request the shutter made before a recording: the recording starts
 * either way, with sound only when the permission was granted.
 */
package unnamed;

public final class RecordPermissionCallback implements ConsentCallback {
    public final ShutterAction shutter;
    public final CameraController controller;

    public RecordPermissionCallback(ShutterAction shutter, CameraController controller) {
        this.shutter = shutter;
        this.controller = controller;
    }

    @Override
    public final void accept(boolean granted) {
        shutter.startRecording(controller, granted);
    }
}
