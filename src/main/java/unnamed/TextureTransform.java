/*
 * First stage of the camera chains: samples the camera's external OES texture, mirrored for the
 * front lens, turned by the rotation in degrees that the chain hands to its first stage, and
 * scaled about the centre so that only the part of the buffer that fits the output's aspect
 * ratio is shown.
 */
package unnamed;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

public class TextureTransform extends GlFilter {
    public static final String OES_SHADER = "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nvarying vec2 vTexCoord;\nuniform samplerExternalOES uTexture;\nvoid main() {\n  gl_FragColor = texture2D(uTexture, vTexCoord);\n}\n";

    public volatile boolean mirror;
    public volatile float scaleX = 1f;
    public volatile float scaleY = 1f;

    public TextureTransform(boolean mirror) {
        this.mirror = mirror;
    }

    public final void setScale(float sx, float sy) {
        scaleX = sx;
        scaleY = sy;
    }

    @Override
    public String getFragmentShader() {
        return OES_SHADER;
    }

    /** Texture coordinates of the four strip corners for the given mirror, rotation and scale. */
    public static float[] computeTexCoords(boolean mirror, int degrees, float sx, float sy) {
        float[] corners = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
        float[] out = new float[8];
        double a = Math.toRadians(degrees);
        float cos = Math.round(Math.cos(a) * 1e6) / 1e6f;
        float sin = Math.round(Math.sin(a) * 1e6) / 1e6f;
        for (int i = 0; i < 4; i++) {
            float x = corners[i * 2] - 0.5f;
            float y = corners[i * 2 + 1] - 0.5f;
            if (mirror) x = -x;
            float rx = x * cos - y * sin;
            float ry = x * sin + y * cos;
            out[i * 2] = rx * sx + 0.5f;
            out[i * 2 + 1] = ry * sy + 0.5f;
        }
        return out;
    }

    @Override
    public void render(int texture, int width, int height, int outWidth, int outHeight, int extra) {
        if (mainPass == null) setup();
        texCoordBuffer.put(computeTexCoords(mirror, extra, scaleX, scaleY)).position(0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
        // Binding 0 to the 2D target leaves the external texture bound on unit 0.
        mainPass.draw(0, width, height);
    }
}
