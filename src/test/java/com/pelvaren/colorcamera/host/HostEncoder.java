/*
 * Stands in for the encoders' input surfaces: Robolectric's MediaCodec makes no input surface. Here
 * createInputSurface gives a Surface whose EGL window surface, at each eglSwapBuffers, queues one
 * input buffer at the time set by eglPresentationTimeANDROID; signalEndOfInputStream queues the end
 * of stream. install() registers AVC and AAC encoders with buffers large enough for the app's reads.
 */
package com.pelvaren.colorcamera.host;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEGL14;
import org.robolectric.shadows.ShadowMediaCodec;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

@Implements(MediaCodec.class)
public class HostEncoder extends ShadowMediaCodec {
    private static final int FRAME_BYTES = 4096;
    private static final Map<Surface, MediaCodec> inputs = Collections.synchronizedMap(new IdentityHashMap<>());
    // Robolectric's EGL14 gives every surface the same handle, so surfaces are told apart by identity.
    private static final Map<EGLSurface, Surface> windows = Collections.synchronizedMap(new IdentityHashMap<>());
    private static final Map<EGLSurface, Long> times = Collections.synchronizedMap(new IdentityHashMap<>());

    @RealObject
    private MediaCodec codec;
    private long lastTimeUs;

    public static void install() {
        addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new CodecConfig(FRAME_BYTES, FRAME_BYTES, (in, out) -> out.put(in)));
        addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, new CodecConfig(8192, 8192, (in, out) -> out.put(in)));
    }

    @Implementation
    protected Surface createInputSurface() {
        Surface surface = new Surface(new SurfaceTexture(0));
        inputs.put(surface, codec);
        return surface;
    }

    @Implementation
    protected void signalEndOfInputStream() {
        queue(lastTimeUs, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
    }

    private void queue(long timeUs, int size, int flags) {
        int index = codec.dequeueInputBuffer(10_000);
        if (index < 0) return;
        lastTimeUs = timeUs;
        codec.queueInputBuffer(index, 0, size, timeUs, flags);
    }

    @Implements(EGL14.class)
    public static class Egl extends ShadowEGL14 {
        @Implementation
        protected static EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window,
                int[] attributes, int offset) {
            EGLSurface surface = ShadowEGL14.eglCreateWindowSurface(display, config, window, attributes, offset);
            if (window instanceof Surface) windows.put(surface, (Surface) window);
            return surface;
        }

        @Implementation
        protected static boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
            MediaCodec codec = inputs.get(windows.get(surface));
            if (codec != null) {
                Long time = times.get(surface);
                HostEncoder shadow = Shadow.extract(codec);
                shadow.queue(time == null ? 0 : time / 1000, FRAME_BYTES, 0);
            }
            return true;
        }
    }

    @Implements(EGLExt.class)
    public static class EglExt {
        @Implementation
        protected static boolean eglPresentationTimeANDROID(EGLDisplay display, EGLSurface surface, long nanos) {
            times.put(surface, nanos);
            return true;
        }
    }
}
