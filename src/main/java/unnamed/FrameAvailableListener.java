/*
 * Frame-available callback of the camera SurfaceTextures, chosen by kind: 0 asks the preview
 * view (PreviewRenderer's ImageSaveHolder) to redraw, 2 asks a CameraRenderer to draw its
 * outputs, and 3 posts the encoder's frame step to the video GL thread while it is active.
 */
package unnamed;

import android.graphics.SurfaceTexture;

public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    public final int kind;
    public final Object target;

    public FrameAvailableListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        switch (kind) {
            case 0:
                ((PreviewRenderer) target).view.requestRender();
                return;
            case 2:
                ((CameraRenderer) target).requestRender();
                return;
            default:
                GlVideoEncoder encoder = (GlVideoEncoder) target;
                if (encoder.active) encoder.glHandler.post(new VideoRecorderTask(encoder, 4));
        }
    }
}
