package unnamed;

import android.opengl.GLES20;

/**
 * Skin smoothing filter. Two guided-filter passes over box means of radius 2 and 6 give a fine and a
 * coarse smoothed image; the final pass mixes their luminance with the original, fills dark spots,
 * keeps the coarse chroma and applies the result only to skin tones, scaled by {@link #strength}.
 */
public final class SkinSmoothFilter extends GlFilter {
    /** Strength 0–100; volatile so it can be changed while another thread renders. */
    public volatile int strength;

    public ShaderPass blurH2, blurV2, blurSq2, blurH6, blurV6, blurSq6, guidedPass;

    public SkinSmoothFilter(int strength) {
        inputCount = 1;
        // Out-of-range strengths are clamped, so 150 becomes 100 and -5 becomes 0.
        this.strength = Math.max(0, Math.min(100, strength));
    }

    @Override
    public String getFragmentShader() {
        // This final pass has uLevel = strength/100. At 0.4 it gives beta = 0.41 and w = min(0.49,
        // 0.5) = 0.49, and w reaches its 0.5 cap from about uLevel 0.43 upward. Dark spots blend
        // in from 0.02 to 0.08 below the smoothed luma. Colours within 0.09 of the skin centre get
        // full weight and those beyond 0.13 get none. Since the last mix weight is uLevel times
        // skin, strength 0 returns the original pixel.
        return ""
            + "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform sampler2D uTexture;\n"
            + "uniform sampler2D uKuwa;\n"
            + "uniform sampler2D uCoarse;\n"
            + "uniform float uLevel;\n"
            // skin gate: distance from a centre in the Cb/Cr plane
            + "const vec2 SKIN_CENTER = vec2(-0.10, 0.10);\n"
            + "const float SKIN_R0 = 0.09;\n"
            + "const float SKIN_R1 = 0.13;\n"
            + "void main() {\n"
            + "  float beta = 0.35 + uLevel * 0.15;\n"
            + "  float w = min(0.35 + uLevel * 0.35, 0.5);\n"
            + "  vec3 orig = texture2D(uTexture, vTexCoord).rgb;\n"
            + "  vec3 qF = texture2D(uKuwa, vTexCoord).rgb;\n"
            + "  vec3 qC = texture2D(uCoarse, vTexCoord).rgb;\n"
            + "  float lumO = dot(orig, vec3(0.299, 0.587, 0.114));\n"
            + "  float lumF = dot(qF, vec3(0.299, 0.587, 0.114));\n"
            + "  float lumC = dot(qC, vec3(0.299, 0.587, 0.114));\n"
            + "  float lumQ = mix(lumF, lumC, w);\n"
            + "  float lumS = mix(lumQ, lumO, beta);\n"
            // pixels darker than the smoothed luma are pulled further toward it
            + "  float dark = lumQ - lumO;\n"
            + "  float spot = smoothstep(0.02, 0.08, dark);\n"
            + "  lumS = mix(lumS, lumQ, spot * 0.8);\n"
            // keep the coarse chroma
            + "  vec3 chromaC = qC - vec3(lumC);\n"
            + "  vec3 smoothed = vec3(lumS) + chromaC;\n"
            // skin mask from the original YCbCr (BT.601)
            + "  float cb = -0.169 * orig.r - 0.331 * orig.g + 0.5 * orig.b;\n"
            + "  float cr = 0.5 * orig.r - 0.419 * orig.g - 0.081 * orig.b;\n"
            + "  float skin = 1.0 - smoothstep(SKIN_R0, SKIN_R1, length(vec2(cb, cr) - SKIN_CENTER));\n"
            + "  gl_FragColor = vec4(mix(orig, smoothed, uLevel * skin), 1.0);\n"
            + "}\n";
    }

    @Override
    public void initPasses() {
        blurH2 = createPass(horizontalBoxShader(2));
        blurV2 = createPass(verticalBoxShader(2));
        blurSq2 = createPass(squaredBoxShader(2));
        blurH6 = createPass(horizontalBoxShader(6));
        blurV6 = createPass(verticalBoxShader(6));
        // The radius sets the window: 2 averages 5 texels per axis, 6 averages 13.
        blurSq6 = createPass(squaredBoxShader(6));

        // The order matters: the first extra texture given to draw binds to uMeanI and the second
        // to uMeanI2.
        final String[] GUIDED_INPUTS = new String[]{"uMeanI", "uMeanI2"};
        // The variance is E[I²] minus E[I]² floored at zero, and eps runs from 0.004 up to 0.004 +
        // 0.62 × 0.016 ≈ 0.0139. On flat areas the variance is near 0, so a ≈ 0 and the output is
        // close to the local mean. On edges the variance is much larger than eps, so a ≈ 1 and the
        // pixel is kept.
        guidedPass = new ShaderPass(this,
            "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform sampler2D uTexture;\n"
            + "uniform sampler2D uMeanI;\n"
            + "uniform sampler2D uMeanI2;\n"
            + "uniform float uLevel;\n"
            + "void main() {\n"
            + "  float t = min(uLevel, 0.62);\n"
            + "  float eps = 0.004 + t * 0.016;\n"
            + "  vec3 I = texture2D(uTexture, vTexCoord).rgb;\n"
            + "  vec3 mI = texture2D(uMeanI, vTexCoord).rgb;\n"
            + "  vec3 mI2 = texture2D(uMeanI2, vTexCoord).rgb;\n"
            + "  vec3 var = max(mI2 - mI * mI, vec3(0.0));\n"
            + "  vec3 a = var / (var + vec3(eps));\n"
            + "  vec3 b = mI - a * mI;\n"
            + "  gl_FragColor = vec4(a * I + b, 1.0);\n"
            + "}\n",
            GUIDED_INPUTS);
        passes.add(guidedPass);

    }

    @Override
    public void render(int textureId, int texWidth, int texHeight,
                       int screenWidth, int screenHeight, int extra) {
        int[] prevBin = new int[1];
        // Saves whichever framebuffer the caller had bound, so the final pass can draw back into
        // it.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, prevBin, 0);
        int prevFbo = prevBin[0];
        // 0=input copy  1=meanI  2=meanI2  3=fine guided  4/5=coarse means  6=coarse guided  7=scratch
        ensureBuffers(screenWidth, screenHeight, 8);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[0]);
        GLES20.glViewport(0, 0, bufferWidth, bufferHeight);
        // Copies the input into buffer 0 at the filter's own size, so every blur samples one
        // consistent texture.
        copyPass.draw(textureId, texWidth, texHeight);

        // fine guided filter, box radius 2
        bindTarget(framebuffers[7]);
        // Scratch buffer 7 holds each horizontal result only until the vertical pass that follows
        // reads it, so these pairs must stay in this order.
        blurH2.draw(textures[0], bufferWidth, bufferHeight); // blurH
        bindTarget(framebuffers[1]);
        blurV2.draw(textures[7], bufferWidth, bufferHeight); // blurV → meanI
        bindTarget(framebuffers[7]);
        // Squares each sample before averaging, so after the vertical pass buffer 2 holds the 5×5
        // mean of I².
        blurSq2.draw(textures[0], bufferWidth, bufferHeight); // blurH of (I*I)
        bindTarget(framebuffers[2]);
        blurV2.draw(textures[7], bufferWidth, bufferHeight); // blurV → meanI2
        bindTarget(framebuffers[3]);
        // Set once here; the coarse run at radius 6 reuses the same level and therefore the same
        // eps.
        guidedPass.level = strength / 100.0f;
        guidedPass.draw(textures[0], bufferWidth, bufferHeight, new int[]{textures[1], textures[2]});
        // coarse guided filter, box radius 6
        bindTarget(framebuffers[7]);
        blurH6.draw(textures[0], bufferWidth, bufferHeight);
        bindTarget(framebuffers[4]);
        blurV6.draw(textures[7], bufferWidth, bufferHeight); // meanI
        bindTarget(framebuffers[7]);
        blurSq6.draw(textures[0], bufferWidth, bufferHeight);
        bindTarget(framebuffers[5]);
        blurV6.draw(textures[7], bufferWidth, bufferHeight); // meanI2
        bindTarget(framebuffers[6]);
        guidedPass.draw(textures[0], bufferWidth, bufferHeight, new int[]{textures[4], textures[5]});

        // The viewport switches from the buffer size to the screen size for the final draw.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, prevFbo);
        float lvl = strength / 100.0f;
        // Per getInputNames, buffer 3 (the fine result) binds to uKuwa and buffer 6 (the coarse
        // result) to uCoarse.
        int[] layers = new int[]{textures[3], textures[6]};
        GLES20.glViewport(0, 0, screenWidth, screenHeight);
        mainPass.level = lvl;
        // Draws from the original textureId, not the copy in buffer 0, so orig in the shader is
        // the untouched input.
        mainPass.draw(textureId, texWidth, texHeight, layers);
    }

    @Override
    public String[] getInputNames() {
        // The order here must match the layers array built in render.
        return new String[]{"uKuwa", "uCoarse"};
    }

    /**
     * With r = 2 the loop runs from -2 to 2 and divides by 5.0; the appended ".0" keeps the
     * divisor a float literal, which GLSL ES requires when dividing a vec3.
     */
    public static String squaredBoxShader(int r) {
        // 1D box blur + square per sample → local mean of I².
        StringBuilder body = new StringBuilder("  vec3 sum = vec3(0.0);\n");
        body.append("  for (int i = -").append(r).append("; i <= ").append(r).append("; i++) {\n");
        body.append("    vec3 c = texture2D(uTexture, vTexCoord + uTexelSize * vec2(float(i), 0.0)).rgb;\n");
        body.append("    sum += c * c;\n  }\n");
        body.append("  gl_FragColor = vec4(sum / ").append(2 * r + 1).append(".0, 1.0);\n");
        return "precision mediump float;\nvarying vec2 vTexCoord;\nuniform sampler2D uTexture;\nuniform vec2 uTexelSize;\n"
            + "void main() {\n" + body + "}\n";
    }


    /**
     * Steps one texel horizontally per sample via uTexelSize and averages the 2r+1 samples.
     */
    public static String horizontalBoxShader(int r) {
        StringBuilder body = new StringBuilder("  vec3 sum = vec3(0.0);\n");
        body.append("  for (int i = -").append(r).append("; i <= ").append(r).append("; i++) {\n");
        body.append("    sum += texture2D(uTexture, vTexCoord + uTexelSize * vec2(float(i), 0.0)).rgb;\n");
        body.append("  }\n");
        body.append("  gl_FragColor = vec4(sum / ").append(2 * r + 1).append(".0, 1.0);\n");
        return "precision mediump float;\nvarying vec2 vTexCoord;\nuniform sampler2D uTexture;\nuniform vec2 uTexelSize;\n"
            + "void main() {\n" + body + "}\n";
    }

    /**
     * The same averaging along the vertical axis.
     */
    public static String verticalBoxShader(int r) {
        StringBuilder body = new StringBuilder("  vec3 sum = vec3(0.0);\n");
        body.append("  for (int i = -").append(r).append("; i <= ").append(r).append("; i++) {\n");
        body.append("    sum += texture2D(uTexture, vTexCoord + uTexelSize * vec2(0.0, float(i))).rgb;\n");
        body.append("  }\n");
        body.append("  gl_FragColor = vec4(sum / ").append(2 * r + 1).append(".0, 1.0);\n");
        return "precision mediump float;\nvarying vec2 vTexCoord;\nuniform sampler2D uTexture;\nuniform vec2 uTexelSize;\n"
            + "void main() {\n" + body + "}\n";
    }

    /** Removes, updates or creates the filter in the chain for the given strength (0–100). */
    public static SkinSmoothFilter ensureFilter(FilterChain chain, int value, SkinSmoothFilter current) {
        // Callers must keep the returned reference: for example 250 updates current to 100, and -4
        // clamps to 0, which removes current and returns null.
        int clamped = Math.max(0, Math.min(100, value));
        if (clamped <= 0) {
            if (current != null) chain.remove(current);
            return null;
        }
        if (current != null) {
            current.strength = Math.max(0, Math.min(100, clamped));
            return current;
        }
        SkinSmoothFilter created = new SkinSmoothFilter(clamped);
        // Set up before being attached at chain position 1.
        created.setup();
        chain.add(1, created);
        return created;
    }
}
