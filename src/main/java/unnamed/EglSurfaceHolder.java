/*
 * One output of a CameraRenderer: the EGL window surface over a view's SurfaceTexture, its size,
 * its own filter chain (camera source, optional skin smoothing, art overlay and LUT) and the key
 * of the LUT it shows.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.EGLSurface;

public final class EglSurfaceHolder {
    public final SurfaceTexture texture;
    public EGLSurface eglSurface;
    public final FilterChain pipeline = new FilterChain();
    public final TextureTransform source = new TextureTransform(false);
    public ShaderFilter overlay;
    public SkinSmoothFilter skinFilter;
    public LutFilter filter;
    public String key;
    /** True once the surface exists and the context can run the LUT stage. */
    public boolean ready;
    public volatile boolean active = true;
    public int width;
    public int height;

    public EglSurfaceHolder(SurfaceTexture texture, int width, int height) {
        this.texture = texture;
        this.width = width;
        this.height = height;
        pipeline.add(source);
    }
}
