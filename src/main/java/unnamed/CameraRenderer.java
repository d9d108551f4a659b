/*
 * Draws the camera into several small outputs (the live LUT previews of the filter panel) on its
 * own GL thread. The camera writes into inputSurface, over a SurfaceTexture on an external
 * texture; each frame is drawn through every output's chain into that output's EGL window
 * surface. Outputs are keyed by their view's SurfaceTexture; bind points an output at a LUT key,
 * whose table is decoded through lutSource off the GL thread and applied back on it.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraRenderer {
    public final Object callbacks;
    public final HandlerThread thread;
    public final Handler handler;
    public final CountDownLatch ready = new CountDownLatch(1);
    public volatile boolean running = true;
    public volatile boolean active = true;
    public int width;
    public int height;
    public Surface inputSurface;
    public SurfaceTexture surfaceTexture;
    public int textureId;
    public boolean glesVersion;
    public EGLDisplay eglDisplay;
    public EGLContext eglContext;
    public EGLSurface eglSurface;
    public EGLConfig eglConfig;
    /** Outputs by their SurfaceTexture. */
    public final HashMap<SurfaceTexture, EglSurfaceHolder> outputs = new HashMap<>();
    public boolean hasOutputs;
    public volatile boolean updatePending;
    public ArtFilter artFilter = ArtFilter.NONE;
    /** Skin smoothing level 0..100 applied to every output. */
    public int skinLevel;
    public volatile int rotation;
    /**
     * Decodes LUTs by name for the outputs (DispatchTask kind 0): the camera screen's LUT cache
     * that the callbacks (StateCallback kind 1) hold; none means no LUT previews.
     */
    public Object lutSource;
    public final ExecutorService loader = Executors.newSingleThreadExecutor();

    public CameraRenderer(Object callbacks) {
        this.callbacks = callbacks;
        if (callbacks instanceof StateCallback) lutSource = ((StateCallback) callbacks).target;
        thread = new HandlerThread("cc-gl-" + getClass().getSimpleName());
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public final void initEgl() {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        EGL14.eglInitialize(eglDisplay, version, 0, version, 1);
        int[] attributes = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT | 0x0040,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT | EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        EGL14.eglChooseConfig(eglDisplay, attributes, 0, configs, 0, 1, count, 0);
        eglConfig = configs[0];
        eglContext = EGL14.eglCreateContext(eglDisplay, eglConfig, EGL14.EGL_NO_CONTEXT, new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 3, EGL14.EGL_NONE}, 0);
        if (eglContext == null || eglContext == EGL14.EGL_NO_CONTEXT) {
            eglContext = EGL14.eglCreateContext(eglDisplay, eglConfig, EGL14.EGL_NO_CONTEXT, new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        }
        eglSurface = EGL14.eglCreatePbufferSurface(eglDisplay, eglConfig, new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
        EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
    }

    /** Queues one draw of all outputs unless one is already queued. */
    public final void requestRender() {
        if (updatePending || !active) return;
        updatePending = true;
        handler.post(new ThumbnailRenderTask(this, 1));
    }

    /** Adds an output for a view's SurfaceTexture on the GL thread, showing the LUT key. */
    public final void addOutput(SurfaceTexture texture, int w, int h, String key) {
        handler.post(() -> {
            if (eglDisplay == null || outputs.containsKey(texture)) return;
            EglSurfaceHolder holder = new EglSurfaceHolder(texture, w, h);
            holder.eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, eglConfig, texture, new int[]{EGL14.EGL_NONE}, 0);
            EGL14.eglMakeCurrent(eglDisplay, holder.eglSurface, holder.eglSurface, eglContext);
            holder.pipeline.init();
            holder.overlay = ShaderFilter.obtain(holder.pipeline, artFilter, null);
            if (skinLevel > 0) holder.skinFilter = SkinSmoothFilter.ensureFilter(holder.pipeline, skinLevel, null);
            holder.ready = glesVersion;
            outputs.put(texture, holder);
            hasOutputs = true;
            bind(holder, key);
            requestRender();
        });
    }

    /** Points an output at a LUT key: null clears its LUT, a name starts the decode. */
    public final void bind(EglSurfaceHolder holder, String key) {
        holder.key = key;
        if (key == null) {
            if (holder.filter != null) {
                holder.pipeline.remove(holder.filter);
                holder.filter.release();
                holder.filter = null;
            }
            return;
        }
        if (lutSource != null) {
            loader.execute(new DispatchTask(lutSource, key, new ThumbTarget(this, holder, key), 0));
        } else {
            Log.d("CC.Thumb", "no LUT source for " + key);
        }
    }
}
