/*
 * Renders the camera preview with OpenGL and grabs small still frames on request. Surface creation
 * builds a FilterChain holding one TextureTransform, wraps a new external OES texture in a
 * SurfaceTexture, hands it to the CameraController and reopens the camera on it. Each frame
 * latches the newest image, sets mirroring and crop scale and draws to the screen. A pending
 * CaptureRequest then has that frame rendered again off-screen at its rotation, read into a Bitmap
 * and posted to the view, or gets a BitmapCallback on failure.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.util.Size;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class PreviewRenderer implements GLSurfaceView.Renderer {
    public final ImageSaveHolder view;
    public final CameraController cameraEngine;

    public FilterChain renderEngine;
    public SurfaceTexture surfaceTexture;
    public TextureTransform textureTransform;
    public LutFilter lutFilter;
    public SkinSmoothFilter skinSmoothFilter;
    public ShaderFilter overlay;
    public boolean ready;

    /**
     * Set from other threads but read and cleared on the GL thread, hence volatile; a request
     * arriving mid-frame is served on the next frame.
     */
    public volatile CaptureRequest pendingCapture;
    public volatile int captureRotation;

    public int textureId;
    public int surfaceWidth, surfaceHeight;
    public int lastRotation = -1;
    public boolean lastMirror;

    public PreviewRenderer(ImageSaveHolder view, CameraController cameraEngine) {
        this.view = view;
        this.cameraEngine = cameraEngine;
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Log.d("CC.GL", "onSurfaceCreated (surface recreated)");
        ready = GlCapabilities.instance().gles3;
        renderEngine = new FilterChain();
        textureTransform = new TextureTransform(false);
        renderEngine.add(textureTransform);
        renderEngine.init();
        // Filter objects from an earlier GL context are dropped, because their GL handles do not
        // carry over to a recreated context.
        lutFilter = null;
        overlay = null;
        skinSmoothFilter = null;
        textureId = TextureUtil.createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(new FrameAvailableListener(0, this));
        SurfaceTexture st = surfaceTexture;
        Log.d("CC.Camera", "onSurfaceReady engine=" + (cameraEngine.engine != null));
        cameraEngine.surfaceTexture = st;
        cameraEngine.surfaceAvailable = true;
        // An already open camera is closed first, so tryOpen opens it again with the
        // SurfaceTexture stored just above.
        if (cameraEngine.engine != null) {
            cameraEngine.closeCamera();
        }
        cameraEngine.tryOpen();
        cameraEngine.notifyLutChanged();
        cameraEngine.notifyArtFilterChanged();
        cameraEngine.notifyBeautyChanged();
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        Log.d("CC.GL", "onSurfaceChanged " + width + "x" + height);
        surfaceWidth = width;
        surfaceHeight = height;
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        SurfaceTexture st = surfaceTexture;
        FilterChain engine = renderEngine;
        if (st == null || engine == null) return;
        // Latches the newest camera image into textureId; this has to run on the GL thread, where
        // the texture's context is current.
        st.updateTexImage();
        int rot = cameraEngine.previewRotation();
        boolean mirror = cameraEngine.facing == 2;
        if (rot != lastRotation || mirror != lastMirror) {
            lastRotation = rot;
            lastMirror = mirror;
            Log.i("CC.GL", "preview draw rotation=" + rot + " mirror=" + mirror);
        }
        textureTransform.mirror = mirror;
        Size vs = cameraEngine.previewSize;
        if (vs != null && surfaceWidth > 0 && surfaceHeight > 0) {
            float surfaceAr = (float) surfaceWidth / surfaceHeight;
            // The preview buffer is fitted to the surface's aspect ratio, inverted at a quarter
            // turn: a 1080x1920 surface gives 0.5625, or about 1.78 at rotation 90.
            double ar = rot != 90 && rot != 270 ? surfaceAr : 1.0 / surfaceAr;
            int[] c = TextureUtil.computeFit(vs.getWidth(), vs.getHeight(), ar);
            // Each scale is the fraction of the buffer's width or height that computeFit keeps; a
            // null result shows the whole buffer.
            if (c == null) {
                textureTransform.setScale(1f, 1f);
            } else {
                textureTransform.setScale(
                        (float) c[0] / vs.getWidth(), (float) c[1] / vs.getHeight());
            }
        }
        engine.render(textureId, surfaceWidth, surfaceHeight, 1,
                surfaceWidth, surfaceHeight, rot);
        CaptureRequest req = pendingCapture;
        if (req != null) {
            // Cleared before any work so each request is answered once, by a bitmap or by an error
            // callback.
            pendingCapture = null;
            int snapRot = captureRotation;
            try {
                if (surfaceWidth <= 0 || surfaceHeight <= 0 || renderEngine == null) {
                    view.post(new BitmapCallback(req, 1));
                    return;
                }
                // Folds any angle into 0..359, e.g. -90 becomes 270 and 450 becomes 90.
                int normRot = ((snapRot % 360) + 360) % 360;
                float previewAr = (float) surfaceWidth / surfaceHeight;
                boolean sideways = normRot == 90 || normRot == 270;
                // The grab's long side is fixed at 420 pixels. Example: a 1080x1920 surface has
                // previewAr 0.5625; at normRot 0 rotAr is about 1.78, giving 420x236, and at 90 it
                // stays 0.5625, giving 236x420.
                float rotAr = sideways ? previewAr : 1f / previewAr;
                int fixedSize = 420;
                int outWidth;
                int outHeight;
                if (rotAr >= 1f) {
                    outWidth = fixedSize;
                    outHeight = Math.max(1, Math.round(fixedSize / rotAr));
                } else {
                    outHeight = fixedSize;
                    outWidth = Math.max(1, Math.round(fixedSize * rotAr));
                }
                // The viewport in effect before the off-screen pass is restored afterwards, so the
                // next on-screen frame draws at the surface size rather than the grab size.
                int[] oldVp = new int[4];
                GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, oldVp, 0);
                ByteBuffer pixels = renderEngine.render(textureId,
                        surfaceWidth, surfaceHeight, 2,
                        outWidth, outHeight, normRot);
                GLES20.glViewport(oldVp[0], oldVp[1], oldVp[2], oldVp[3]);
                if (pixels == null) {
                    view.post(new BitmapCallback(req, 2));
                    return;
                }
                Bitmap grid = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
                ((Buffer) pixels).position(0);
                grid.copyPixelsFromBuffer(pixels);
                // GL rows come bottom-up, so flip vertically
                Matrix flip = new Matrix();
                flip.postScale(1f, -1f);
                Bitmap gridFixed = Bitmap.createBitmap(grid, 0, 0, outWidth, outHeight, flip, false);
                Log.d("CC.GL", "T+0 定格帧 " + outWidth + "x" + outHeight
                        + " 已抓取(捕获角=" + normRot + " 竖翻修正)");
                view.post(new SwitchRunnable(req, 10, gridFixed));
            } catch (Exception e) {
                Log.w("CC.GL", "T+0 定格帧抓取失败: " + e);
                // A failure at any step still posts a callback, so the requester gets an answer.
                view.post(new BitmapCallback(req, 3));
            }
        }
    }
}
