/*
 * Routes a capture request for a ResultAdapter onto the controller's cameraHandler.
 */
package unnamed;

public final class CallbackPoster implements Runnable {
    public final int kind;
    public final CameraController controller;
    public final ResultAdapter result;

    public CallbackPoster(CameraController cameraController, ResultAdapter resultAdapter, int kind) {
        this.kind = kind;
        this.controller = cameraController;
        this.result = resultAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch(this.kind) {
            // Any kind other than 0 re-posts a kind-0 copy to cameraHandler, so doCapture runs on
            // that handler's thread.
            default:
                this.controller.cameraHandler.post(new CallbackPoster(this.controller, this.result, 0));
                return;
            case 0:
                this.controller.doCapture(this.result);
                return;
        }
    }
}
