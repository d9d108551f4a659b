/*
 * What the current GL context supports, read once from GL_VERSION on a GL thread: gles3 is true
 * for an OpenGL ES 3 context, which the LUT stages are kept for.
 */
package unnamed;

import android.opengl.GLES20;

public final class GlCapabilities {
    private static volatile GlCapabilities instance;
    public final boolean gles3;
    public final String version;

    public GlCapabilities(String version) {
        this.version = version;
        this.gles3 = version != null && version.matches(".*OpenGL ES [3-9].*");
    }

    /** Must be called with a context current; a failed query is not cached. */
    public static GlCapabilities instance() {
        GlCapabilities caps = instance;
        if (caps == null) {
            caps = new GlCapabilities(GLES20.glGetString(GLES20.GL_VERSION));
            if (caps.version != null) instance = caps;
        }
        return caps;
    }
}
