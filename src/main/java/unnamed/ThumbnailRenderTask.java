/*
 * Runs one of four actions on a CameraRenderer, chosen by action. Action 2 sets up EGL, an
 * external texture, a SurfaceTexture sized to the preview and a Surface over it, and always
 * releases the ready latch. Action 1 latches the newest camera image once and draws it through
 * each holder's pipeline into that holder's EGL surface. Action 0 and the default action each strip
 * one filter kind, the art overlay or skinFilter, from every holder. They reset artFilter or
 * skinLevel respectively, then request a redraw.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.EGLSurface;
import android.util.Log;
import android.view.Surface;

import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

public final class ThumbnailRenderTask implements Runnable {
    public final int action;
    public final CameraRenderer renderer;

    public ThumbnailRenderTask(CameraRenderer renderer, int action) {
        this.action = action;
        this.renderer = renderer;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                CameraRenderer renderer = this.renderer;
                renderer.artFilter = ArtFilter.NONE;
                for (EglSurfaceHolder holder : renderer.outputs.values()) {
                    if (holder.overlay != null) {
                        // The filter leaves the chain and the field is nulled, so a later pass
                        // over outputs does not try to remove it again.
                        holder.pipeline.remove(holder.overlay);
                        holder.overlay = null;
                    }
                }
                renderer.requestRender();
                return;
            }
            case 1: {
                // Draw the latest camera frame into every registered output surface
                CameraRenderer renderer = this.renderer;
                // Cleared first, so it ends up false on every exit, including the early return and
                // the caught exception.
                renderer.updatePending = false;
                // All four conditions must hold. Otherwise updateTexImage is not called and the
                // pending frame is not consumed.
                if (renderer.active && renderer.surfaceTexture != null && !renderer.outputs.isEmpty() && renderer.eglDisplay != null) {
                    try {
                        // The image is latched once, before the loop, so every holder draws the
                        // same frame from textureId.
                        renderer.surfaceTexture.updateTexImage();
                        Iterator<EglSurfaceHolder> it = renderer.outputs.values().iterator();
                        while (it.hasNext()) {
                            EglSurfaceHolder holder = it.next();
                            EGLDisplay display = renderer.eglDisplay;
                            EGLSurface eglSurface = holder.eglSurface;
                            // Each holder's surface becomes current with the one shared context,
                            // used as both draw and read surface, before its chain renders and
                            // swaps.
                            EGL14.eglMakeCurrent(display, eglSurface, eglSurface, renderer.eglContext);
                            GLES20.glViewport(0, 0, holder.width, holder.height);
                            holder.pipeline.render(renderer.textureId, holder.width, holder.height, 1, holder.width, holder.height, renderer.rotation);
                            EGL14.eglSwapBuffers(renderer.eglDisplay, holder.eglSurface);
                        }
                        return;
                    } catch (Exception e) {
                        Log.e("CC.Thumb", "renderAll failed", e);
                        return;
                    }
                } else {
                    return;
                }
            }
            case 2: {
                CameraRenderer renderer = this.renderer;
                CountDownLatch latch = renderer.ready;
                try {
                    renderer.initEgl();
                    // Read after initEgl so the profile reflects the context just created.
                    renderer.glesVersion = GlCapabilities.instance().gles3;
                    renderer.textureId = TextureUtil.createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
                    renderer.surfaceTexture = new SurfaceTexture(renderer.textureId);
                    renderer.surfaceTexture.setDefaultBufferSize(renderer.width, renderer.height);
                    // Frame-available callbacks are delivered on renderer.handler.
                    renderer.surfaceTexture.setOnFrameAvailableListener(new FrameAvailableListener(2, renderer), renderer.handler);
                    renderer.inputSurface = new Surface(renderer.surfaceTexture);
                    Log.d("CC.Thumb", "init done: cam " + renderer.width + "x" + renderer.height + " gles3=" + renderer.glesVersion);
                    return;
                } catch (Exception e2) {
                    Log.e("CC.Thumb", "init failed", e2);
                    return;
                } finally {
                    // countDown runs after success and after a caught exception alike, so a thread
                    // awaiting the ready latch is never left blocked. After a failure, fields assigned
                    // past the failing step keep their earlier values.
                    latch.countDown();
                }
            }
            default: {
                CameraRenderer renderer = this.renderer;
                renderer.skinLevel = 0;
                for (EglSurfaceHolder holder : renderer.outputs.values()) {
                    if (holder.skinFilter != null) {
                        holder.pipeline.remove(holder.skinFilter);
                        holder.skinFilter = null;
                    }
                }
                renderer.requestRender();
                return;
            }
        }
    }
}
