/*
 * Stands in for the device's GPU and EGL under GLSurfaceView: Robolectric loads no EGL10
 * implementation, so GLSurfaceView's EglHelper does nothing here and reports a made surface and a
 * good swap, which lets the GL thread call its renderer. GLES answers GL_VERSION as the OpenGL ES 3.2
 * context the app asks for. Drawing stays a no-op.
 */
package com.pelvaren.colorcamera.host;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import javax.microedition.khronos.egl.EGL10;

@Implements(className = "android.opengl.GLSurfaceView$EglHelper", isInAndroidSdk = false)
public class HostGpu {

    @Implementation
    protected void start() {
    }

    @Implementation
    protected boolean createSurface() {
        return true;
    }

    @Implementation
    protected javax.microedition.khronos.opengles.GL createGL() {
        return null;
    }

    @Implementation
    protected int swap() {
        return EGL10.EGL_SUCCESS;
    }

    @Implementation
    protected void destroySurface() {
    }

    @Implementation
    protected void finish() {
    }

    @Implements(GLES20.class)
    public static class Gles extends ShadowGLES20 {
        @Implementation
        protected static String glGetString(int name) {
            return name == GLES20.GL_VERSION ? "OpenGL ES 3.2" : null;
        }
    }
}
