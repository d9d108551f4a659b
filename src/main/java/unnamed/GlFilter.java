/*
 * Base of every GL filter stage. It owns the full-screen quad buffers that its ShaderPasses read,
 * a copy pass and a main pass built from getFragmentShader(), and a set of offscreen framebuffers
 * for filters that need intermediate results. Subclasses add passes in buildShader/initPasses and
 * override draw or render; the two names, like the paired field names, reach the same state.
 */
package unnamed;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

public abstract class GlFilter implements RenderPass {
    public static final String COPY_SHADER = "precision mediump float;\nvarying vec2 vTexCoord;\nuniform sampler2D uTexture;\nvoid main() {\n  gl_FragColor = texture2D(uTexture, vTexCoord);\n}\n";

    /** Triangle-strip corners: bottom-left, bottom-right, top-left, top-right. */
    public final FloatBuffer vertexBuffer = floats(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
    public final FloatBuffer texCoordBuffer = floats(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});
    /** Number of extra input textures a subclass declares (stage in ShaderFilter, inputCount in SkinSmoothFilter). */
    public int stage;
    public int inputCount;
    public ShaderPass copyPass;
    public ShaderPass mainPass;
    public final ArrayList<ShaderPass> passes = new ArrayList<>();
    public int[] framebuffers = new int[0];
    public int[] textures = new int[0];
    public int bufferWidth;
    public int bufferHeight;
    public boolean initialized;

    public static FloatBuffer floats(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public String getFragmentShader() {
        return COPY_SHADER;
    }

    /** Sampler names of the main pass's extra textures, in the order draw passes them. */
    public String[] getInputNames() {
        return new String[]{"uKuwa"};
    }

    public void buildShader() {
    }

    public void initPasses() {
    }

    public final ShaderPass createPass(String fragment) {
        ShaderPass pass = new ShaderPass(this, fragment, new String[0]);
        passes.add(pass);
        return pass;
    }

    /** Compiles the passes once; later calls do nothing until release. */
    public void setup() {
        if (initialized) return;
        initialized = true;
        copyPass = createPass(COPY_SHADER);
        mainPass = new ShaderPass(this, getFragmentShader(), getInputNames());
        passes.add(mainPass);
        buildShader();
        initPasses();
    }

    @Override
    public final void init() {
        setup();
    }

    @Override
    public void draw(int texture, int width, int height, int outWidth, int outHeight, int extra) {
        render(texture, width, height, outWidth, outHeight, extra);
    }

    /** Default single pass: the main shader samples the input into the current target. */
    public void render(int texture, int width, int height, int outWidth, int outHeight, int extra) {
        if (mainPass == null) setup();
        mainPass.draw(texture, width, height);
    }

    /** Makes sure count framebuffers with RGBA textures of the given size exist. */
    public final void ensureBuffers(int w, int h, int count) {
        if (framebuffers.length == count && bufferWidth == w && bufferHeight == h) return;
        deleteBuffers();
        framebuffers = new int[count];
        textures = new int[count];
        GLES20.glGenFramebuffers(count, framebuffers, 0);
        for (int i = 0; i < count; i++) {
            textures[i] = TextureUtil.createTexture(GLES20.GL_TEXTURE_2D);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, w, h, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textures[i], 0);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        bufferWidth = w;
        bufferHeight = h;
    }

    /** Binds one of the buffers and sets the viewport to the buffer size. */
    public final void bindTarget(int framebuffer) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glViewport(0, 0, bufferWidth, bufferHeight);
    }

    public final void deleteBuffers() {
        if (framebuffers.length > 0) {
            GLES20.glDeleteFramebuffers(framebuffers.length, framebuffers, 0);
            GLES20.glDeleteTextures(textures.length, textures, 0);
        }
        framebuffers = new int[0];
        textures = new int[0];
        bufferWidth = bufferHeight = 0;
    }

    @Override
    public void release() {
        for (ShaderPass pass : passes) {
            if (pass.program != 0) GLES20.glDeleteProgram(pass.program);
        }
        passes.clear();
        deleteBuffers();
        copyPass = mainPass = null;
        initialized = false;
    }
}
