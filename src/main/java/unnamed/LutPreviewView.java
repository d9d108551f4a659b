/*
 * A live LUT preview cell: a TextureView whose SurfaceTexture becomes an output of the camera's
 * CameraRenderer, drawn through the LUT with the cell's id. Changing the id rebinds the output.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

/**
 * Shows the camera preview through one LUT by handing this view's SurfaceTexture to the
 * controller's lutPreviewRenderer. The surface callbacks drive the renderer: availability adds an
 * output, while size changes and destruction post tasks to the renderer's handler.
 */
public final class LutPreviewView extends TextureView implements TextureView.SurfaceTextureListener, ItemHost {
    public final CameraController camera;
    public SurfaceTexture surfaceTexture;
    public EglSurfaceHolder renderTarget;
    public String lutId;

    public LutPreviewView(Context context, CameraController camera) {
        super(context);
        this.camera = camera;
        setSurfaceTextureListener(this);
    }

    /**
     * The id is always stored, so a surface that appears later is added with it; without a surface
     * or a renderer nothing is posted.
     */
    public final void setLutId(String id) {
        lutId = id;
        CameraRenderer renderer = camera != null ? camera.lutPreviewRenderer : null;
        if (surfaceTexture != null && renderer != null) {
            renderer.handler.post(new DispatchTask(renderer, surfaceTexture, id));
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surfaceTexture = texture;
        CameraRenderer renderer = camera != null ? camera.lutPreviewRenderer : null;
        // Uses whatever lutId holds now, so an id set before the surface existed takes effect
        // here.
        if (renderer != null) renderer.addOutput(texture, width, height, lutId);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        CameraRenderer renderer = camera != null ? camera.lutPreviewRenderer : null;
        if (renderer != null) renderer.handler.post(new MultiTask(renderer, texture, width, height));
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        CameraRenderer renderer = camera != null ? camera.lutPreviewRenderer : null;
        if (renderer != null) renderer.handler.post(new SwitchRunnable(renderer, 16, texture));
        // Clearing the texture makes a later setLutId post nothing until a new surface arrives.
        surfaceTexture = null;
        renderTarget = null;
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
