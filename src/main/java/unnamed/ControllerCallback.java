/*
 * Listener a CameraController gives its engine, chosen by kind. Kind 1 receives the sensor
 * exposure (time in ns and ISO) of each preview frame and pins it on the engine, so a still taken
 * with the flash OFF or as a torch keeps the exposure of the preview the user saw; it also hands
 * the result of a tap-to-focus to the controller's focus handler on the main thread.
 */
package unnamed;

public final class ControllerCallback {
    public final int kind;
    public final CameraController controller;

    public ControllerCallback(int kind, CameraController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    public final void onSensorExposure(long exposureNs, int iso) {
        Camera2Controller engine = controller.engine;
        if (engine == null) return;
        engine.exposureTime = exposureNs;
        engine.sensitivity = iso;
    }

    public final void onFocusResult(boolean focused) {
        java.util.function.Consumer<Boolean> handler = controller.focusHandler;
        if (handler != null) controller.mainHandler.post(() -> handler.accept(focused));
    }
}
