/*
 * One job of the still-capture renderer on its GL thread, chosen by kind. Kind 0 sets it up: an
 * offscreen EGL context, the camera's still texture (stillWidth x stillHeight, taken from
 * width x height) with a Surface the camera writes into, the effect chain (primaryTarget, then the
 * LUT, art and smoothing stages) and the original chain (secondaryTarget); it always releases
 * ready. Kind 1 handles a still frame: both chains render it offscreen, rotated and cropped to the
 * picture ratio, and the two JPEGs go to the capture callback. Kinds 2, 3 and 4 take the LUT, the
 * skin smoothing or the art overlay out of the effect chain.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.util.Log;
import android.view.Surface;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public final class RenderHolderTask implements Runnable {
    public final CameraRenderHolder holder;
    public final int kind;

    public RenderHolderTask(CameraRenderHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    /** The smoothing stage of a chain, or null when it has none. */
    public static SkinSmoothFilter skinStage(FilterChain chain) {
        for (Object pass : chain.passes) {
            if (pass instanceof SkinSmoothFilter) return (SkinSmoothFilter) pass;
        }
        return null;
    }

    @Override
    public final void run() {
        CameraRenderHolder h = holder;
        switch (kind) {
            case 0:
                setup(h);
                return;
            case 1:
                drawStill(h);
                return;
            case 2:
                if (h.renderEngine != null && h.lutFilter != null) {
                    h.renderEngine.remove(h.lutFilter);
                    h.lutFilter = null;
                }
                return;
            case 3: {
                h.skinLevel = 0;
                SkinSmoothFilter skin = h.renderEngine != null ? skinStage(h.renderEngine) : null;
                if (skin != null) h.renderEngine.remove(skin);
                return;
            }
            default:
                if (h.renderEngine != null && h.overlay != null) {
                    h.renderEngine.remove(h.overlay);
                    h.overlay = null;
                }
                return;
        }
    }

    public static void setup(CameraRenderHolder h) {
        try {
            h.initEgl();
            h.lutCapable = GlCapabilities.instance().gles3;
            h.textureId = TextureUtil.createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
            h.stillWidth = h.width;
            h.stillHeight = h.height;
            h.stillTexture = new SurfaceTexture(h.textureId);
            h.stillTexture.setDefaultBufferSize(h.width, h.height);
            h.stillTexture.setOnFrameAvailableListener(t -> h.handler.post(new RenderHolderTask(h, 1)));
            h.surfaceTexture = h.stillTexture;
            h.inputSurface = new Surface(h.stillTexture);
            h.primaryTarget = new TextureTransform(false);
            h.renderEngine = new FilterChain();
            h.renderEngine.add(h.primaryTarget);
            h.renderEngine.init();
            h.secondaryTarget = new TextureTransform(false);
            h.originalEngine = new FilterChain();
            h.originalEngine.add(h.secondaryTarget);
            h.originalEngine.init();
            h.glesVersion = h.lutCapable;
            Log.d("CC.Photo", "still renderer ready " + h.width + "x" + h.height);
        } catch (Exception e) {
            Log.e("CC.Photo", "still renderer init failed", e);
        } finally {
            h.ready.countDown();
        }
    }

    /**
     * Output size for a still of w x h turned by rotation and cropped to the picture ratio
     * (long side over short side): a 4000x3000 still at 90 degrees and ratio 16:9 gives 1688x3000.
     */
    public static int[] outputSize(int w, int h, int rotation, double ratio) {
        boolean sideways = rotation == 90 || rotation == 270;
        int ow = sideways ? h : w;
        int oh = sideways ? w : h;
        double aspect = ow >= oh ? ratio : 1.0 / ratio;
        int[] fit = ratio > 0 ? TextureUtil.computeFit(ow, oh, aspect) : null;
        return fit != null ? fit : new int[]{ow, oh};
    }

    public static void drawStill(CameraRenderHolder h) {
        SurfaceTexture st = h.stillTexture;
        if (st == null || h.renderEngine == null) return;
        st.updateTexImage();
        Object cb = h.callback;
        h.callback = null;
        if (!(cb instanceof ResultAdapter)) {
            Log.w("CC.Photo", "still frame without a capture callback, dropped");
            return;
        }
        int rotation = ((h.rotation % 360) + 360) % 360;
        int[] out = outputSize(h.stillWidth, h.stillHeight, rotation, h.aspectRatio);
        // The crop keeps the fraction of the (unrotated) buffer that the output covers.
        boolean sideways = rotation == 90 || rotation == 270;
        float sx = (float) (sideways ? out[1] : out[0]) / h.stillWidth;
        float sy = (float) (sideways ? out[0] : out[1]) / h.stillHeight;
        h.primaryTarget.setScale(sx, sy);
        h.secondaryTarget.setScale(sx, sy);
        try {
            byte[] effect = toJpeg(h.renderEngine.render(h.textureId, h.stillWidth, h.stillHeight, 2, out[0], out[1], rotation), out[0], out[1]);
            byte[] original = toJpeg(h.originalEngine.render(h.textureId, h.stillWidth, h.stillHeight, 2, out[0], out[1], rotation), out[0], out[1]);
            if (effect == null) {
                ResultAdapter.logPictureError(new IllegalStateException("still render failed"));
                return;
            }
            ((ResultAdapter) cb).onDualPictureTaken(effect, original, out[0], out[1]);
        } catch (Exception e) {
            ResultAdapter.logPictureError(e);
        }
    }

    /** RGBA rows from GL (bottom-up) to a JPEG of quality 95; null when there are no pixels. */
    public static byte[] toJpeg(ByteBuffer pixels, int w, int h) {
        if (pixels == null) return null;
        Bitmap raw = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        pixels.position(0);
        raw.copyPixelsFromBuffer(pixels);
        Matrix flip = new Matrix();
        flip.postScale(1f, -1f);
        Bitmap upright = Bitmap.createBitmap(raw, 0, 0, w, h, flip, false);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        upright.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        raw.recycle();
        upright.recycle();
        return jpeg.toByteArray();
    }
}
