/*
 * The still-capture renderer: a CameraRenderer whose camera input (stillTexture, stillWidth x
 * stillHeight) is drawn at full size through two chains, the effect chain (renderEngine with its
 * LUT and art overlay, fed by primaryTarget) and the original (secondaryTarget), for the
 * dual-picture callback.
 */
package unnamed;

import android.graphics.SurfaceTexture;

public final class CameraRenderHolder extends CameraRenderer {
    public SurfaceTexture stillTexture;
    public int stillWidth;
    public int stillHeight;
    public double aspectRatio;
    public FilterChain renderEngine;
    public FilterChain originalEngine;
    public TextureTransform primaryTarget;
    public TextureTransform secondaryTarget;
    public ShaderFilter overlay;
    public LutFilter lutFilter;
    /** True when the context can run the LUT stage. */
    public boolean lutCapable;
    public Object callback;

    public CameraRenderHolder() {
        super(null);
    }
}
