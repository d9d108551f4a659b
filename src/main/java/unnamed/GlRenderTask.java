/*
 * A Runnable that performs one LutRenderer operation chosen by action: release, reset the
 * offscreen quad to the whole texture, or apply the renderer's crop.
 */
package unnamed;

public final class GlRenderTask implements Runnable {
    public final int action;
    public final LutRenderer renderer;

    public GlRenderTask(LutRenderer renderer, int action) {
        this.action = action;
        this.renderer = renderer;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                this.renderer.release();
                return;
            }
            case 1: {
                LutRenderer lutRenderer = this.renderer;
                // Action 1 maps the full 0 to 1 texture range while keeping the current rotation.
                lutRenderer.offscreenQuad.setTextureRegion(new float[]{0.0f, 0.0f, 1.0f, 1.0f}, lutRenderer.rotation);
                lutRenderer.surfaceView.requestRender();
                return;
            }
            default: {
                // Any action other than 0 and 1 applies cropRect and recomputes the quad before
                // requesting a render.
                LutRenderer lutRenderer = this.renderer;
                lutRenderer.offscreenQuad.setTextureRegion(lutRenderer.cropRect, lutRenderer.rotation);
                lutRenderer.updateQuadRect();
                lutRenderer.surfaceView.requestRender();
            }
        }
    }
}
