/*
 * Switches the editor's renderer, on the GL thread, between the whole turned image (crop panel
 * open, showWhole true) and the cropped image, then redraws.
 */
package unnamed;

public final class RendererToggleTask implements Runnable {
    public final LutRenderer renderer;
    public final int kind;
    public final boolean showWhole;

    public RendererToggleTask(LutRenderer renderer, int kind, boolean showWhole) {
        this.renderer = renderer;
        this.kind = kind;
        this.showWhole = showWhole;
    }

    @Override
    public final void run() {
        renderer.dirty = showWhole;
        new GlRenderTask(renderer, showWhole ? 1 : 2).run();
    }
}
