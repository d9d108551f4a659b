/*
 * Applies one ArtFilter effect as a GL filter stage, picking a fragment shader by effect ordinal.
 * obtain swaps the instance inside a FilterChain when the chosen effect changes. Most effects draw
 * in a single pass through mainPass. Ordinals 4 and 5 first run drawIntermediate, which copies the
 * input offscreen and runs the quadrant-smoothing program built in buildShader. Ordinal 4 then
 * draws the smoothed texture. Ordinal 5 draws the original and passes the smoothed texture as an
 * extra input; its shader is the only one declaring a second sampler, uKuwa.
 */
package unnamed;

import android.opengl.GLES20;

public final class ShaderFilter extends GlFilter {
    public final ArtFilter effect;
    /**
     * Smoothing pass, created only by buildShader for OIL and WATERCOLOR; it stays null for every
     * other effect.
     */
    public ShaderPass smoothingPass;

    public ShaderFilter(ArtFilter filter) {
        super();
        this.stage = 2;
        this.effect = filter;
    }

    // Renders the input into an offscreen buffer, then runs the smoothing pass; returns its texture
    public final int drawIntermediate(int texture, int width, int height, int outWidth, int outHeight) {
        // The framebuffer binding read here is rebound at the end, so the caller's render target
        // is unchanged after the offscreen passes.
        int[] binding = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, binding, 0);
        int previousFramebuffer = binding[0];
        // Two buffers are sized from the output dimensions. Buffer 0 receives a copy of the input,
        // and buffer 1 receives the smoothing result, whose texture is returned. The smoothing
        // pass therefore works at bufferWidth by bufferHeight, not at the input size.
        this.ensureBuffers(outWidth, outHeight, 2);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebuffers[0]);
        GLES20.glViewport(0, 0, this.bufferWidth, this.bufferHeight);
        this.copyPass.draw(texture, width, height);
        // smoothingPass is dereferenced here, and buildShader sets it only for OIL and WATERCOLOR.
        this.bindTarget(this.framebuffers[1]);
        this.smoothingPass.draw(this.textures[0], this.bufferWidth, this.bufferHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previousFramebuffer);
        return this.textures[1];
    }

    @Override
public final void draw(int texture, int width, int height, int outWidth, int outHeight, int extra) {
        int sourceWidth;
        int sourceTexture;
        ArtFilter filter = this.effect;
        // After any offscreen work, each branch resets the viewport to the output size and sets
        // mainPass.level to NaN before drawing.
        switch(filter.ordinal()) {
            case 0: 
            case 1: 
            case 2: 
            case 3: 
            case 6: 
            case 7: {
                int[] extraTextures = new int[0];
                GLES20.glViewport(0, 0, outWidth, outHeight);
                ShaderPass pass = this.mainPass;
                pass.level = Float.NaN;
                pass.draw(texture, width, height, extraTextures);
                return;
            }
            case 4: {
                sourceTexture = this.drawIntermediate(texture, width, height, outWidth, outHeight);
                // The smoothed texture replaces the input, so the size passed on is the buffer
                // size rather than width and height.
                sourceWidth = this.bufferWidth;
                int sourceHeight = this.bufferHeight;
                int[] extraTextures = new int[0];
                GLES20.glViewport(0, 0, outWidth, outHeight);
                ShaderPass pass = this.mainPass;
                pass.level = Float.NaN;
                pass.draw(sourceTexture, sourceWidth, sourceHeight, extraTextures);
                return;
            }
            case 5: {
                // The original input is still the main texture; the smoothed texture is passed as
                // the single extra texture.
                int[] extraTextures = new int[]{this.drawIntermediate(texture, width, height, outWidth, outHeight)};
                GLES20.glViewport(0, 0, outWidth, outHeight);
                ShaderPass pass = this.mainPass;
                pass.level = Float.NaN;
                pass.draw(texture, width, height, extraTextures);
                return;
            }
        }

        // Ordinals outside the switch are reported, and nothing is drawn.
        BindingLog.reportUnreachable(filter, "unreachable: ");
    }

    /**
     * Returns the filter that should now sit in the chain for the requested effect, reusing
     * current when nothing changed.
     */
    public static ShaderFilter obtain(FilterChain chain, ArtFilter filter, ShaderFilter current) {
        ShaderFilter created;
        if(filter == null) {
            // A null request is treated as ArtFilter.NONE.
            filter = ArtFilter.NONE;
        }

        // For the same effect, the existing instance is kept and the chain is left untouched.
        if(current != null && current.effect == filter) {
            return current;
        }

        // The old filter leaves the chain before any replacement is made, so an identity effect
        // returns null with no effect filter left in the chain.
        if(current != null) {
            chain.remove(current);
        }

        if(filter.isIdentity()) {
            return null;
        }

        created = new ShaderFilter(filter);
        // setup runs before the filter is inserted at position 2 of the chain.
        created.setup();
        chain.add(2, created);
        return created;
    }

    @Override
public final String getFragmentShader() {
        ArtFilter filter = this.effect;
        switch(filter.ordinal()) {
            // Ordinal 0 copies the texture unchanged.
            case 0: {
                return "precision mediump float;\nvarying vec2 vTexCoord;\nuniform sampler2D uTexture;\nvoid main() {\n  gl_FragColor = texture2D(uTexture, vTexCoord);\n}\n";
            }
            // Grayscale from Rec. 601 luma weights, contrast-stretched by smoothstep: luma of 0.15
            // or below becomes black, 0.85 or above white, and 0.5 stays 0.5.
            case 1: {
                return "precision mediump float;\nvarying vec2 vTexCoord;\nuniform sampler2D uTexture;\nvoid main() {\n  vec3 c = texture2D(uTexture, vTexCoord).rgb;\n  float luma = dot(c, vec3(0.299, 0.587, 0.114));\n  float g = smoothstep(0.15, 0.85, luma);\n  gl_FragColor = vec4(vec3(g), 1.0);\n}\n";
            }
            // Sobel edge magnitude on luma, sampled one texel apart through uTexelSize. Strong
            // edges turn black on a white ground, and gradients below 0.12 stay pure white.
            case 2: {
                return "precision mediump float;\nvarying vec2 vTexCoord;\nuniform sampler2D uTexture;\nuniform vec2 uTexelSize;\nfloat luma(vec3 c) {\n  return dot(c, vec3(0.299, 0.587, 0.114));\n}\nfloat sobel(vec2 uv, vec2 ts) {\n  float tl = luma(texture2D(uTexture, uv + ts * vec2(-1.0, -1.0)).rgb);\n  float tc = luma(texture2D(uTexture, uv + ts * vec2( 0.0, -1.0)).rgb);\n  float tr = luma(texture2D(uTexture, uv + ts * vec2( 1.0, -1.0)).rgb);\n  float ml = luma(texture2D(uTexture, uv + ts * vec2(-1.0,  0.0)).rgb);\n  float mr = luma(texture2D(uTexture, uv + ts * vec2( 1.0,  0.0)).rgb);\n  float bl = luma(texture2D(uTexture, uv + ts * vec2(-1.0,  1.0)).rgb);\n  float bc = luma(texture2D(uTexture, uv + ts * vec2( 0.0,  1.0)).rgb);\n  float br = luma(texture2D(uTexture, uv + ts * vec2( 1.0,  1.0)).rgb);\n  float gx = (tr + 2.0 * mr + br) - (tl + 2.0 * ml + bl);\n  float gy = (tl + 2.0 * tc + tr) - (bl + 2.0 * bc + br);\n  return sqrt(gx * gx + gy * gy);\n}\nvoid main() {\n  float g = sobel(vTexCoord, uTexelSize);\n  float line = smoothstep(0.12, 1.0, g);\n  gl_FragColor = vec4(vec3(1.0 - line), 1.0);\n}\n";
            }
            // Posterizes each channel to five levels (0, 0.25 to 1) and darkens edges with the
            // Sobel line; for example 0.3 becomes floor(1.2 + 0.5) / 4 = 0.25.
            case 3: {
                return "precision mediump float;\nvarying vec2 vTexCoord;\nuniform sampler2D uTexture;\nuniform vec2 uTexelSize;\nfloat luma(vec3 c) {\n  return dot(c, vec3(0.299, 0.587, 0.114));\n}\nfloat sobel(vec2 uv, vec2 ts) {\n  float tl = luma(texture2D(uTexture, uv + ts * vec2(-1.0, -1.0)).rgb);\n  float tc = luma(texture2D(uTexture, uv + ts * vec2( 0.0, -1.0)).rgb);\n  float tr = luma(texture2D(uTexture, uv + ts * vec2( 1.0, -1.0)).rgb);\n  float ml = luma(texture2D(uTexture, uv + ts * vec2(-1.0,  0.0)).rgb);\n  float mr = luma(texture2D(uTexture, uv + ts * vec2( 1.0,  0.0)).rgb);\n  float bl = luma(texture2D(uTexture, uv + ts * vec2(-1.0,  1.0)).rgb);\n  float bc = luma(texture2D(uTexture, uv + ts * vec2( 0.0,  1.0)).rgb);\n  float br = luma(texture2D(uTexture, uv + ts * vec2( 1.0,  1.0)).rgb);\n  float gx = (tr + 2.0 * mr + br) - (tl + 2.0 * ml + bl);\n  float gy = (tl + 2.0 * tc + tr) - (bl + 2.0 * bc + br);\n  return sqrt(gx * gx + gy * gy);\n}\nvoid main() {\n  vec3 c = texture2D(uTexture, vTexCoord).rgb;\n  vec3 q = floor(c * 4.0 + 0.5) / 4.0;\n  float g = sobel(vTexCoord, uTexelSize);\n  float line = smoothstep(0.1, 0.8, g);\n  gl_FragColor = vec4(q * (1.0 - line), 1.0);\n}\n";
            }
            // Finer posterizing into seven levels of sixths, with a softer line: line peaks at
            // 0.45, so a full-strength edge keeps 55 percent of the colour.
            case 4: {
                return "precision mediump float;\nvarying vec2 vTexCoord;\nuniform sampler2D uTexture;\nuniform vec2 uTexelSize;\nfloat luma(vec3 c) {\n  return dot(c, vec3(0.299, 0.587, 0.114));\n}\nfloat sobel(vec2 uv, vec2 ts) {\n  float tl = luma(texture2D(uTexture, uv + ts * vec2(-1.0, -1.0)).rgb);\n  float tc = luma(texture2D(uTexture, uv + ts * vec2( 0.0, -1.0)).rgb);\n  float tr = luma(texture2D(uTexture, uv + ts * vec2( 1.0, -1.0)).rgb);\n  float ml = luma(texture2D(uTexture, uv + ts * vec2(-1.0,  0.0)).rgb);\n  float mr = luma(texture2D(uTexture, uv + ts * vec2( 1.0,  0.0)).rgb);\n  float bl = luma(texture2D(uTexture, uv + ts * vec2(-1.0,  1.0)).rgb);\n  float bc = luma(texture2D(uTexture, uv + ts * vec2( 0.0,  1.0)).rgb);\n  float br = luma(texture2D(uTexture, uv + ts * vec2( 1.0,  1.0)).rgb);\n  float gx = (tr + 2.0 * mr + br) - (tl + 2.0 * ml + bl);\n  float gy = (tl + 2.0 * tc + tr) - (bl + 2.0 * bc + br);\n  return sqrt(gx * gx + gy * gy);\n}\nvoid main() {\n  vec3 c = texture2D(uTexture, vTexCoord).rgb;\n  vec3 q = floor(c * 6.0 + 0.5) / 6.0;\n  float g = sobel(vTexCoord, uTexelSize);\n  float line = smoothstep(0.06, 0.6, g) * 0.45;\n  gl_FragColor = vec4(q * (1.0 - line), 1.0);\n}\n";
            }
            // Colour comes from uKuwa, while edges are still measured on uTexture. Near edges the
            // result mixes toward a copy whose chroma (base minus luma) is scaled by 1.6 and added
            // to 0.7 of luma.
            case 5: {
                return "precision mediump float;\nvarying vec2 vTexCoord;\nuniform sampler2D uTexture;\nuniform sampler2D uKuwa;\nuniform vec2 uTexelSize;\nfloat luma(vec3 c) {\n  return dot(c, vec3(0.299, 0.587, 0.114));\n}\nfloat sobel(vec2 uv, vec2 ts) {\n  float tl = luma(texture2D(uTexture, uv + ts * vec2(-1.0, -1.0)).rgb);\n  float tc = luma(texture2D(uTexture, uv + ts * vec2( 0.0, -1.0)).rgb);\n  float tr = luma(texture2D(uTexture, uv + ts * vec2( 1.0, -1.0)).rgb);\n  float ml = luma(texture2D(uTexture, uv + ts * vec2(-1.0,  0.0)).rgb);\n  float mr = luma(texture2D(uTexture, uv + ts * vec2( 1.0,  0.0)).rgb);\n  float bl = luma(texture2D(uTexture, uv + ts * vec2(-1.0,  1.0)).rgb);\n  float bc = luma(texture2D(uTexture, uv + ts * vec2( 0.0,  1.0)).rgb);\n  float br = luma(texture2D(uTexture, uv + ts * vec2( 1.0,  1.0)).rgb);\n  float gx = (tr + 2.0 * mr + br) - (tl + 2.0 * ml + bl);\n  float gy = (tl + 2.0 * tc + tr) - (bl + 2.0 * bc + br);\n  return sqrt(gx * gx + gy * gy);\n}\nvoid main() {\n  vec3 base = texture2D(uKuwa, vTexCoord).rgb;\n  float g = sobel(vTexCoord, uTexelSize);\n  float e = smoothstep(0.08, 0.6, g);\n  float lum = luma(base);\n  vec3 pooled = clamp((base - vec3(lum)) * 1.6 + vec3(lum * 0.7), 0.0, 1.0);\n  gl_FragColor = vec4(mix(base, pooled, e), 1.0);\n}\n";
            }
            // Radial remap with coordinates normalised so the corners sit at radius 1. The
            // sampling radius is rp = r(1 + 0.6r²)/1.6, so corners stay fixed while r = 0.5
            // samples from about 0.359, magnifying the centre.
            case 6: {
                return "precision mediump float;\nvarying vec2 vTexCoord;\nuniform sampler2D uTexture;\nconst float K = 0.6;\nvoid main() {\n  vec2 dn = (vTexCoord - 0.5) * 1.4142136;\n  float r = length(dn);\n  float rp = r * (1.0 + K * r * r) / (1.0 + K);\n  vec2 sn = dn * (rp / max(r, 1e-6));\n  gl_FragColor = texture2D(uTexture, sn * 0.7071068 + 0.5);\n}\n";
            }
            // Here rp = r^0.75 × 0.7071. Corners sample from 0.707, r = 0.5 from about 0.42 and r
            // = 0.1 from about 0.13, so the mapping pulls inward beyond r = 0.25 and outward
            // inside it.
            case 7: {
                return "precision mediump float;\nvarying vec2 vTexCoord;\nuniform sampler2D uTexture;\nvoid main() {\n  vec2 dn = (vTexCoord - 0.5) * 1.4142136;\n  float r = length(dn);\n  float rp = pow(r, 0.75) * 0.7071068;\n  vec2 sn = dn * (rp / max(r, 1e-6));\n  gl_FragColor = texture2D(uTexture, sn * 0.7071068 + 0.5);\n}\n";
            }
        }

        // Reached only for ordinals with no shader; null is returned after the report.
        BindingLog.reportUnreachable(filter, "unreachable: ");
        return null;
    }

    // Builds the quadrant-smoothing pre-pass; only OIL and WATERCOLOR use it
    @Override
    public final void buildShader() {
        ArtFilter filter = this.effect;
        // Any other effect returns here with smoothingPass left null.
        if(filter != ArtFilter.OIL) {
            if(filter != ArtFilter.WATERCOLOR) {
                return;
            }
        }

        // OIL samples a 5×5 block per quadrant (radius 4, 25 taps) and WATERCOLOR a 3×3 block (9
        // taps). The radius and side * side are spliced into the source as literals because GLSL
        // ES loop bounds must be constants.
        int radius = filter == ArtFilter.OIL ? 4 : 2;
        int side = radius + 1;
        // Each pixel takes the mean colour of whichever of its four corner-anchored quadrants has
        // the lowest luma variance, which flattens uniform areas while keeping edges.
        this.smoothingPass = this.createPass("precision mediump float;\nvarying vec2 vTexCoord;\nuniform sampler2D uTexture;\nuniform vec2 uTexelSize;\nfloat luma(vec3 c) {\n  return dot(c, vec3(0.299, 0.587, 0.114));\n}\nvoid quadrant(vec2 uv, vec2 dir, out vec3 mean, out float var) {\n  vec3 sum = vec3(0.0);\n  float sumL = 0.0;\n  float sumL2 = 0.0;\n  for (int i = 0; i <= " + radius + "; i++) {\n    for (int j = 0; j <= " + radius + "; j++) {\n      vec3 c = texture2D(uTexture, uv + vec2(float(i), float(j)) * dir).rgb;\n      float l = luma(c);\n      sum += c;\n      sumL += l;\n      sumL2 += l * l;\n    }\n  }\n  float n = float(" + side * side + ");\n  mean = sum / n;\n  float m = sumL / n;\n  var = abs(sumL2 / n - m * m);\n}\nvoid main() {\n  vec3 m1; float v1; vec3 m2; float v2; vec3 m3; float v3; vec3 m4; float v4;\n  quadrant(vTexCoord, uTexelSize * vec2(-1.0, -1.0), m1, v1);\n  quadrant(vTexCoord, uTexelSize * vec2( 1.0, -1.0), m2, v2);\n  quadrant(vTexCoord, uTexelSize * vec2(-1.0,  1.0), m3, v3);\n  quadrant(vTexCoord, uTexelSize * vec2( 1.0,  1.0), m4, v4);\n  vec3 m = m1; float best = v1;\n  if (v2 < best) { best = v2; m = m2; }\n  if (v3 < best) { best = v3; m = m3; }\n  if (v4 < best) { best = v4; m = m4; }\n  gl_FragColor = vec4(m, 1.0);\n}\n");
    }
}
