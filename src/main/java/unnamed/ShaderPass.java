/*
 * Compiles a fragment shader against a fixed pass-through vertex shader, caches its attribute and
 * uniform locations, and draws one full-screen pass that samples an input texture. Extra textures,
 * a texel size and a level value are bound only when the program declares the matching uniforms.
 * This lets one class serve shaders that use any subset of them. Vertex and texture coordinates
 * come from the GlFilter's shared buffers.
 */
package unnamed;

import android.opengl.GLES20;

public final class ShaderPass {
    public final int aPositionLoc;
    public final int aTexCoordLoc;
    public float level;
    public final int program;
    public final int[] uniformLocs;
    public final int uLevelLoc;
    public final int uTextureLoc;
    public final int uTexelSizeLoc;
    public final GlFilter buffers;

    public ShaderPass(GlFilter buffers, String fragment, String... extraUniformNames) {
        this.buffers = buffers;
        // NaN marks the level as unset, and draw skips uLevel until a real number is assigned.
        this.level = Float.NaN;
        this.program = TextureUtil.createProgram("attribute vec4 aPosition;\nattribute vec2 aTexCoord;\nvarying vec2 vTexCoord;\nvoid main() {\n  gl_Position = aPosition;\n  vTexCoord = aTexCoord;\n}\n", fragment);
        this.aPositionLoc = GLES20.glGetAttribLocation(this.program, "aPosition");
        this.aTexCoordLoc = GLES20.glGetAttribLocation(this.program, "aTexCoord");
        this.uTextureLoc = GLES20.glGetUniformLocation(this.program, "uTexture");
        this.uTexelSizeLoc = GLES20.glGetUniformLocation(this.program, "uTexelSize");
        // Extra uniform names match, by position, the extraTextureIds passed to draw.
        this.uniformLocs = new int[extraUniformNames.length];
        for (int i = 0; i < extraUniformNames.length; i++) {
            this.uniformLocs[i] = GLES20.glGetUniformLocation(this.program, extraUniformNames[i]);
        }
        this.uLevelLoc = GLES20.glGetUniformLocation(this.program, "uLevel");
    }

    // Extra textures go to units 1 and up.
    public final void draw(int inputTextureId, int texelWidth, int texelHeight, int... extraTextureIds) {
        // A program id of 0 is not a usable program, so draw does nothing.
        if (this.program == 0) {
            return;
        }
        GLES20.glUseProgram(this.program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTextureId);
        GLES20.glUniform1i(this.uTextureLoc, 0);
        // The texel size is the reciprocal of the dimensions, so 1920 by 1080 gives (1/1920,
        // 1/1080). Non-positive sizes are skipped to avoid dividing by zero.
        if (this.uTexelSizeLoc >= 0 && texelWidth > 0 && texelHeight > 0) {
            GLES20.glUniform2f(this.uTexelSizeLoc, 1.0f / texelWidth, 1.0f / texelHeight);
        }
        for (int i = 0; i < extraTextureIds.length; i++) {
            // Texture ids beyond the number of declared extra uniforms are ignored. Zero ids and
            // uniforms missing from the program are skipped, which leaves that texture unit
            // unbound.
            if (i >= this.uniformLocs.length) {
                break;
            }
            if (extraTextureIds[i] != 0 && this.uniformLocs[i] >= 0) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE1 + i);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, extraTextureIds[i]);
                GLES20.glUniform1i(this.uniformLocs[i], i + 1);
            }
        }
        if (this.uLevelLoc >= 0 && !Float.isNaN(this.level)) {
            GLES20.glUniform1f(this.uLevelLoc, this.level);
        }
        // Full-screen quad drawn as a triangle strip of four float vertices.
        GLES20.glEnableVertexAttribArray(this.aPositionLoc);
        // Each vertex takes two floats, tightly packed with a stride of 0.
        GLES20.glVertexAttribPointer(this.aPositionLoc, 2, GLES20.GL_FLOAT, false, 0, this.buffers.vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.aTexCoordLoc);
        GLES20.glVertexAttribPointer(this.aTexCoordLoc, 2, GLES20.GL_FLOAT, false, 0, this.buffers.texCoordBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Both attributes are disabled after the draw, so they are not left enabled for later
        // drawing.
        GLES20.glDisableVertexAttribArray(this.aPositionLoc);
        GLES20.glDisableVertexAttribArray(this.aTexCoordLoc);
    }

    /**
     * Binds the first extra texture to a uniform named uKuwa.
     */
    public ShaderPass(GlFilter buffers, String fragment) {
        this(buffers, fragment, "uKuwa");
    }
}
