/*
 * Applies a LutData to its input. setLut may be called from any thread; the table is uploaded as
 * a size*size x size strip texture on the GL thread at the next draw, and the shader interpolates
 * between the two blue slices around each colour. uLevel carries the table size.
 */
package unnamed;

import android.opengl.GLES20;

public final class LutFilter extends GlFilter {
    public static final String LUT_SHADER = "precision mediump float;\nvarying vec2 vTexCoord;\nuniform sampler2D uTexture;\nuniform sampler2D uLut;\nuniform float uLevel;\nvoid main() {\n  vec4 c = texture2D(uTexture, vTexCoord);\n  float n = uLevel;\n  float b = c.b * (n - 1.0);\n  float b0 = floor(b);\n  float b1 = min(b0 + 1.0, n - 1.0);\n  float x = (c.r * (n - 1.0) + 0.5) / (n * n);\n  float y = (c.g * (n - 1.0) + 0.5) / n;\n  vec3 s0 = texture2D(uLut, vec2(x + b0 / n, y)).rgb;\n  vec3 s1 = texture2D(uLut, vec2(x + b1 / n, y)).rgb;\n  gl_FragColor = vec4(mix(s0, s1, b - b0), c.a);\n}\n";

    public volatile LutData lut;
    public volatile boolean dirty;
    public int lutTexture;

    @Override
    public String getFragmentShader() {
        return LUT_SHADER;
    }

    @Override
    public String[] getInputNames() {
        return new String[]{"uLut"};
    }

    public final void setLut(LutData data) {
        lut = data;
        dirty = true;
    }

    @Override
    public void render(int texture, int width, int height, int outWidth, int outHeight, int extra) {
        if (mainPass == null) setup();
        LutData data = lut;
        if (dirty && data != null) {
            dirty = false;
            if (lutTexture == 0) lutTexture = TextureUtil.createTexture(GLES20.GL_TEXTURE_2D);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lutTexture);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, data.size * data.size, data.size, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, data.toStrip());
        }
        if (data == null || lutTexture == 0) {
            // No table yet: pass the input through.
            copyPass.draw(texture, width, height);
            return;
        }
        mainPass.level = data.size;
        mainPass.draw(texture, width, height, lutTexture);
    }

    @Override
    public void release() {
        if (lutTexture != 0) GLES20.glDeleteTextures(1, new int[]{lutTexture}, 0);
        lutTexture = 0;
        dirty = lut != null;
        super.release();
    }
}
