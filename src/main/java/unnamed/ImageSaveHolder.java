/*
 * The camera preview view: a GLSurfaceView that draws the camera through its PreviewRenderer
 * only when a new frame arrives. Filter changes are queued onto its GL thread.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLSurfaceView;

public final class ImageSaveHolder extends GLSurfaceView {
    public final PreviewRenderer previewRenderer;

    public ImageSaveHolder(Context context, CameraController controller) {
        super(context);
        setEGLContextClientVersion(3);
        previewRenderer = new PreviewRenderer(this, controller);
        setRenderer(previewRenderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }
}
