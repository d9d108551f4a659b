/*
 * Encodes video by rendering GL frames into a MediaCodec input surface and passing the encoded
 * samples to a sink. initEgl binds a context to a 1x1 pbuffer, and windowSurface later wraps the
 * encoder input. drainEncoder moves encoded buffers into the sink's video track, registering that
 * track from the codec's output format. releaseEncoder tears down the window surface and codec and
 * clears the sink, writer and callback. handleError stops audio and the sink, releases, aborts the
 * writer and reports.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

/** GL 离屏 + MediaCodec surface 视频编码器。 */
public final class GlVideoEncoder {

    public final HandlerThread glThread;
    /** The same thread under the name the activity quits on teardown. */
    public final HandlerThread thread;
    /** Cleared on teardown; camera frames are then no longer drawn. */
    public volatile boolean active = true;
    public final Handler glHandler;
    /** The same handler under the name the camera controller posts to. */
    public final Handler handler;

    public MediaCodec encoder;
    public Surface inputSurface;
    public SurfaceTexture surfaceTexture;
    public int textureId;

    public EGLDisplay eglDisplay;
    public EGLContext eglContext;
    public EGLSurface eglSurface;
    public EGLSurface windowSurface;       // encoder 的 input surface
    public EGLConfig eglConfig;

    public FilterChain renderer;
    public SourceFilter sourceFilter;
    public ToneFilter toneFilter;
    public SkinSmoothFilter skinSmoothFilter;
    public LutFilter lutFilter;
    public boolean lutReady;
    public ShaderFilter overlay;
    /** Set from GlCapabilities when the GL thread starts: the context can run the LUT stage. */
    public boolean prepared;

    /**
     * Track index in the sink; -1 means no track yet, and drainEncoder writes no samples until it
     * is non-negative.
     */
    public int videoTrack = -1;
    public int width, height;
    public volatile boolean encoding = false;
    public volatile int pendingRotation = 0;
    public int recordRotation = 0;
    public long lastPtsUs = 0;

    public final CountDownLatch readyLatch = new CountDownLatch(1);

    /**
     * Reused by every drainEncoder call to receive the metadata of each dequeued output buffer.
     */
    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    public Recorder writer;
    public AudioSink sink;
    public ErrorCallback errorListener;
    public CameraTask frameSink;
    public AacAudioEncoder audioEnc;

    public GlVideoEncoder() {
        thread = glThread = new HandlerThread("video-gl");
        glThread.start();
        glHandler = handler = new Handler(glThread.getLooper());
    }

    public final void handleError(Exception e) {
        // The callback and writer are read before releaseEncoder runs, because releaseEncoder sets
        // errorListener and writer to null.
        ErrorCallback cb = errorListener;
        if (audioEnc != null) { audioEnc.stop(); audioEnc = null; }
        if (sink != null) {
            sink.stop();
        }
        Recorder w = writer;
        releaseEncoder();
        if (w != null) {
            try { w.abort(); } catch (Exception ignored) {}
        }
        if (cb != null) cb.onError(e);
    }

    public final void releaseEncoder() {
        encoding = false;
        if (windowSurface != null) {
            // Switches the current surface to the pbuffer, so the window surface is no longer
            // current when it is destroyed.
            EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
            EGL14.eglDestroySurface(eglDisplay, windowSurface);
            windowSurface = null;
        }
        if (encoder != null) {
            try { encoder.stop(); } catch (Exception ignored) {}
            try { encoder.release(); } catch (Exception ignored) {}
            encoder = null;
        }
        // Only the references are dropped here; the sink is not stopped, which handleError does
        // before calling this.
        sink = null;
        errorListener = null;
        writer = null;
        videoTrack = -1;
    }

    public final void initEgl() {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] ver = new int[2];
        EGL14.eglInitialize(eglDisplay, ver, 0, ver, 1);

        // Asks for an RGBA8888 config usable for both window surfaces and pbuffers; only the first
        // match is kept.
        int[] cfgAttr = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT | 0x0040,  // EGL_OPENGL_ES2_BIT | EGL_OPENGL_ES3_BIT_KHR
                EGL14.EGL_SURFACE_TYPE,
                EGL14.EGL_WINDOW_BIT | EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] num = new int[1];
        EGL14.eglChooseConfig(eglDisplay, cfgAttr, 0, configs, 0, 1, num, 0);
        eglConfig = configs[0];

        // Tries an ES 3 context first and falls back to ES 2 when creation fails.
        int[] ctxAttr = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 3, EGL14.EGL_NONE};
        eglContext = EGL14.eglCreateContext(eglDisplay, eglConfig, EGL14.EGL_NO_CONTEXT, ctxAttr, 0);
        if (eglContext == null || eglContext == EGL14.EGL_NO_CONTEXT) {
            ctxAttr = new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
            eglContext = EGL14.eglCreateContext(eglDisplay, eglConfig, EGL14.EGL_NO_CONTEXT, ctxAttr, 0);
        }

        // A 1x1 pbuffer lets the context be made current before any window surface exists; EGL
        // binds it to the calling thread, so later GL calls must come from that thread.
        int[] pbufAttr = {EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE};
        eglSurface = EGL14.eglCreatePbufferSurface(eglDisplay, eglConfig, pbufAttr, 0);
        EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
    }

    /**
     * With endOfStream false it polls without blocking and returns as soon as no output is ready;
     * with true it waits up to 10000 microseconds per dequeue and stops at the end-of-stream
     * buffer. Failures are logged, not rethrown.
     */
    public final void drainEncoder(boolean endOfStream) {
        MediaCodec.BufferInfo info = bufferInfo;
        MediaCodec enc = encoder;
        AudioSink w = sink;
        if (enc == null || w == null) return;
        try {
            if (endOfStream) {
                // At end of stream the track is registered from the current output format if no
                // format-change event did so earlier.
                if (videoTrack < 0) {
                    videoTrack = w.addTrack(
                            enc.getOutputFormat(),
                            true);
                }
            }
            long timeout = endOfStream ? 10000L : 0L;
            while (true) {
                int idx = enc.dequeueOutputBuffer(info, timeout);
                if (idx == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    return;
                } else if (idx == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    videoTrack = w.addTrack(
                            enc.getOutputFormat(),
                            true);
                } else if (idx >= 0) {
                    ByteBuffer buf = enc.getOutputBuffer(idx);
                    // Codec-config buffers are skipped because the format passed to addTrack
                    // carries that data; samples arriving before a track exists are dropped.
                    if (buf != null && videoTrack >= 0
                            && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                        buf.position(info.offset);
                        buf.limit(info.offset + info.size);
                        w.writeSample(videoTrack, buf, info);
                    }
                    // Every dequeued buffer goes back to the codec, written or not, or the encoder
                    // would run out of output buffers.
                    enc.releaseOutputBuffer(idx, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) return;
                }
            }
        } catch (Exception e) {
            Log.e("CC.Video", "drainEncoder failed", e);
        }
    }
}
