/*
 * Carries the skin smoothing level (1-100) to one render target on its own thread, chosen by
 * kind: 1 the preview view (queued on its GL thread), 2 the still renderer, 3 the filter-panel
 * renderer (every output) and 4 the video encoder. Each adds, updates or removes the smoothing
 * stage of that target's chain (SkinSmoothFilter.ensureFilter) and redraws where it draws live.
 */
package unnamed;

public final class IntArgTask implements Runnable {
    public final int value;
    public final int kind;
    public final Object target;

    public IntArgTask(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                ImageSaveHolder view = (ImageSaveHolder) target;
                PreviewRenderer pr = view.previewRenderer;
                if (pr.renderEngine == null) return;
                pr.skinSmoothFilter = SkinSmoothFilter.ensureFilter(pr.renderEngine, value, pr.skinSmoothFilter);
                view.requestRender();
                return;
            }
            case 2: {
                CameraRenderHolder holder = (CameraRenderHolder) target;
                holder.skinLevel = value;
                if (holder.renderEngine == null) return;
                SkinSmoothFilter.ensureFilter(holder.renderEngine, value, RenderHolderTask.skinStage(holder.renderEngine));
                return;
            }
            case 3: {
                CameraRenderer renderer = (CameraRenderer) target;
                renderer.skinLevel = value;
                for (Object o : renderer.outputs.values()) {
                    EglSurfaceHolder holder = (EglSurfaceHolder) o;
                    holder.skinFilter = SkinSmoothFilter.ensureFilter(holder.pipeline, value, holder.skinFilter);
                }
                renderer.requestRender();
                return;
            }
            default: {
                GlVideoEncoder encoder = (GlVideoEncoder) target;
                if (encoder.renderer == null) return;
                encoder.skinSmoothFilter = SkinSmoothFilter.ensureFilter(encoder.renderer, value, encoder.skinSmoothFilter);
                return;
            }
        }
    }
}
