/*
 * Takes one filter stage out of the preview's chain on its GL thread, chosen by kind: 0 the art
 * overlay, 1 the LUT, 2 the skin smoothing; then the preview redraws.
 */
package unnamed;

public final class PreviewRendererTask implements Runnable {
    public final PreviewRenderer renderer;
    public final int kind;

    public PreviewRendererTask(PreviewRenderer renderer, int kind) {
        this.renderer = renderer;
        this.kind = kind;
    }

    @Override
    public final void run() {
        PreviewRenderer pr = renderer;
        FilterChain chain = pr.renderEngine;
        if (chain == null) return;
        switch (kind) {
            case 0:
                if (pr.overlay != null) {
                    chain.remove(pr.overlay);
                    pr.overlay = null;
                }
                break;
            case 1:
                if (pr.lutFilter != null) {
                    chain.remove(pr.lutFilter);
                    pr.lutFilter = null;
                }
                break;
            default:
                if (pr.skinSmoothFilter != null) {
                    chain.remove(pr.skinSmoothFilter);
                    pr.skinSmoothFilter = null;
                }
                break;
        }
        pr.view.requestRender();
    }
}
