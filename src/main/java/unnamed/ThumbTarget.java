/*
 * Where a decoded thumbnail LUT goes: the renderer whose thread applies it, the output and the
 * key the output showed when the load started (a later key drops the result).
 */
package unnamed;

public final class ThumbTarget {
    public final CameraRenderer renderer;
    public final EglSurfaceHolder holder;
    public final String key;

    public ThumbTarget(CameraRenderer renderer, EglSurfaceHolder holder, String key) {
        this.renderer = renderer;
        this.holder = holder;
        this.key = key;
    }
}
