/*
 * Ordered list of RenderPass stages that renders one input texture through all of them. Every
 * stage but the last draws into one of two ping-pong framebuffers; the last draws into the
 * framebuffer bound by the caller, within the caller's viewport in mode 1 (screen) or over the
 * whole output size in mode 3 (encoder or preview surface), or, in mode 2, into an output
 * framebuffer whose pixels are read back and returned. The rotation argument goes to the
 * first stage, which is the one that samples the source texture.
 */
package unnamed;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public final class FilterChain {
    public final ArrayList<RenderPass> passes = new ArrayList<>();
    public int outputTexture;
    public int outputFramebuffer;
    public int outputWidth;
    public int outputHeight;
    public int pingFramebuffer;
    public int pongFramebuffer;
    public int pingTexture;
    public int pongTexture;
    public int pingWidth;
    public int pingHeight;
    public boolean initialized;

    public final void add(RenderPass pass) {
        if (pass != null && !passes.contains(pass)) passes.add(pass);
    }

    /** Inserts at index, or appends when the chain is shorter than that. */
    public final void add(int index, RenderPass pass) {
        if (pass == null || passes.contains(pass)) return;
        passes.add(Math.max(0, Math.min(index, passes.size())), pass);
    }

    public final void remove(RenderPass pass) {
        passes.remove(pass);
    }

    public final void init() {
        for (RenderPass pass : passes) pass.init();
        initialized = true;
    }

    public final void release() {
        for (RenderPass pass : passes) pass.release();
        passes.clear();
        deleteTarget(outputFramebuffer, outputTexture);
        deleteTarget(pingFramebuffer, pingTexture);
        deleteTarget(pongFramebuffer, pongTexture);
        outputFramebuffer = outputTexture = pingFramebuffer = pingTexture = pongFramebuffer = pongTexture = 0;
        outputWidth = outputHeight = pingWidth = pingHeight = 0;
        initialized = false;
    }

    private static void deleteTarget(int framebuffer, int texture) {
        if (framebuffer != 0) GLES20.glDeleteFramebuffers(1, new int[]{framebuffer}, 0);
        if (texture != 0) GLES20.glDeleteTextures(1, new int[]{texture}, 0);
    }

    /** Creates a framebuffer with an RGBA texture; returns {framebuffer, texture}. */
    public static int[] createTarget(int w, int h) {
        int texture = TextureUtil.createTexture(GLES20.GL_TEXTURE_2D);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, w, h, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        int[] fb = new int[1];
        GLES20.glGenFramebuffers(1, fb, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fb[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return new int[]{fb[0], texture};
    }

    public final void ensurePingPongBuffers(int w, int h) {
        if (pingFramebuffer != 0 && pingWidth == w && pingHeight == h) return;
        deleteTarget(pingFramebuffer, pingTexture);
        deleteTarget(pongFramebuffer, pongTexture);
        int[] ping = createTarget(w, h);
        int[] pong = createTarget(w, h);
        pingFramebuffer = ping[0];
        pingTexture = ping[1];
        pongFramebuffer = pong[0];
        pongTexture = pong[1];
        pingWidth = w;
        pingHeight = h;
    }

    public final void ensureOutput(int w, int h) {
        if (outputFramebuffer != 0 && outputWidth == w && outputHeight == h) return;
        deleteTarget(outputFramebuffer, outputTexture);
        int[] out = createTarget(w, h);
        outputFramebuffer = out[0];
        outputTexture = out[1];
        outputWidth = w;
        outputHeight = h;
    }

    /**
     * Renders texture (width x height) through every stage at outWidth x outHeight. Mode 2 renders
     * offscreen and returns the RGBA pixels in native byte order; the other modes draw into the
     * caller's framebuffer and return null. An empty chain draws nothing.
     */
    public final ByteBuffer render(int texture, int width, int height, int mode, int outWidth, int outHeight, int rotation) {
        if (passes.isEmpty() || outWidth <= 0 || outHeight <= 0) return null;
        int[] binding = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, binding, 0);
        int[] viewport = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);
        int target = binding[0];
        if (mode == 2) {
            ensureOutput(outWidth, outHeight);
            target = outputFramebuffer;
        }
        if (passes.size() > 1) ensurePingPongBuffers(outWidth, outHeight);
        int input = texture;
        int inW = width;
        int inH = height;
        for (int i = 0; i < passes.size(); i++) {
            RenderPass pass = (RenderPass) passes.get(i);
            boolean last = i == passes.size() - 1;
            int framebuffer = last ? target : (i % 2 == 0 ? pingFramebuffer : pongFramebuffer);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
            if (last && mode == 1) {
                GLES20.glViewport(viewport[0], viewport[1], viewport[2], viewport[3]);
            } else {
                GLES20.glViewport(0, 0, outWidth, outHeight);
            }
            pass.draw(input, inW, inH, outWidth, outHeight, i == 0 ? rotation : 0);
            if (!last) {
                input = i % 2 == 0 ? pingTexture : pongTexture;
                inW = outWidth;
                inH = outHeight;
            }
        }
        ByteBuffer pixels = null;
        if (mode == 2) {
            pixels = ByteBuffer.allocateDirect(outWidth * outHeight * 4).order(ByteOrder.nativeOrder());
            GLES20.glReadPixels(0, 0, outWidth, outHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
            pixels.position(0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, binding[0]);
            GLES20.glViewport(viewport[0], viewport[1], viewport[2], viewport[3]);
        }
        return pixels;
    }
}
