/*
 * Runnable posted with an action code to perform one step of GL video recording on a
 * GlVideoEncoder's shared fields. Codes 0, 2 and 3 detach one filter from the renderer. Code 1
 * sets up EGL, the external texture, SurfaceTexture and filter chain, then releases readyLatch.
 * Code 4 draws the latest camera frame into the encoder surface with a relative timestamp. Any
 * other code ends the recording, releases the encoder and commits or discards the output.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLExt;
import android.util.Log;
import android.view.Surface;

/**
 * Task executed on the video GL thread; {@link #action} selects the step.
 */
public final class VideoRecorderTask implements Runnable {
    /**
     * Selects the branch of run(); every value other than 0–4 takes the finishing path.
     */
    public final int action;
    public final GlVideoEncoder recorder;

    public VideoRecorderTask(GlVideoEncoder owner, int action) {
        this.action = action;
        recorder = owner;
    }

    @Override
    public final void run() {
        GlVideoEncoder recorder = this.recorder;
        switch (action) {
            case 0: {
                // Does nothing before initialisation creates the renderer; clearing the field
                // makes a repeated run a no-op.
                var renderer = recorder.renderer;
                if (renderer != null) {
                    var filter = recorder.lutFilter;
                    if (filter != null) {
                        renderer.remove(filter);
                        recorder.lutFilter = null;
                    }
                }
                return;
            }
            case 1: {
                var latch = recorder.readyLatch;
                // The latch is counted down in finally, so a thread waiting for initialisation is
                // released even when setup throws; fields assigned before the failure stay set.
                try {
                    recorder.initEgl();
                    GlCapabilities caps = GlCapabilities.instance();
                    recorder.prepared = caps.gles3;

                    recorder.textureId = TextureUtil.createTexture(android.opengl.GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
                    recorder.surfaceTexture = new SurfaceTexture(recorder.textureId);
                    recorder.surfaceTexture.setDefaultBufferSize(recorder.width, recorder.height);
                    // Frame-available callbacks run on recorder.glHandler through a
                    // FrameAvailableListener built with 3 and this recorder.
                    recorder.surfaceTexture.setOnFrameAvailableListener(
                            new FrameAvailableListener(3, recorder), recorder.glHandler);
                    // The producer side of the SurfaceTexture, backed by the external texture
                    // created above.
                    recorder.inputSurface = new Surface(recorder.surfaceTexture);

                    recorder.renderer = new FilterChain();
                    recorder.sourceFilter = new SourceFilter(false);
                    recorder.renderer.add(recorder.sourceFilter);
                    recorder.renderer.init();

                    Log.d("CC.Video", "init done: cam " + recorder.width + "x" + recorder.height
                            + " gles3=" + recorder.prepared);
                } catch (Exception ex) {
                    Log.e("CC.Video", "init failed", ex);
                } finally {
                    latch.countDown();
                }
                return;
            }
            case 2: {
                var renderer = recorder.renderer;
                if (renderer != null) {
                    var filter = recorder.skinSmoothFilter;
                    if (filter != null) {
                        renderer.remove(filter);
                        recorder.skinSmoothFilter = null;
                    }
                }
                return;
            }
            case 3: {
                var renderer = recorder.renderer;
                if (renderer != null) {
                    var filter = recorder.overlay;
                    if (filter != null) {
                        renderer.remove(filter);
                        recorder.overlay = null;
                    }
                }
                return;
            }
            case 4: {
                // A frame is skipped unless encoding is on and the texture, renderer and muxer all
                // exist.
                if (!recorder.encoding
                        || recorder.surfaceTexture == null
                        || recorder.renderer == null
                        || recorder.sink == null) return;
                try {
                    recorder.surfaceTexture.updateTexImage();
                    long timestamp = recorder.surfaceTexture.getTimestamp();
                    // The first frame's timestamp is stored once and becomes the starting point;
                    // later presentation times are relative to it, so the first frame gets 0.
                    if (recorder.lastPtsUs == 0L) recorder.lastPtsUs = timestamp;

                    // Stop once the recording exceeds its maximum length.
                    if (timestamp - recorder.lastPtsUs > 600000000000L) {
                        // Past the limit, encoding is switched off and frameSink runs once. Later
                        // frames then return at the encoding check.
                        recorder.encoding = false;
                        var onLimit = recorder.frameSink;
                        if (onLimit != null) onLimit.run();
                        return;
                    }

                    EGL14.eglMakeCurrent(recorder.eglDisplay, recorder.windowSurface,
                            recorder.windowSurface, recorder.eglContext);
                    EGLExt.eglPresentationTimeANDROID(recorder.eglDisplay, recorder.windowSurface, timestamp - recorder.lastPtsUs);
                    // Rotation values 90 and 270 swap the output size; e.g. a 1920x1080 input
                    // with 90 renders to 1080x1920.
                    int outWidth = (recorder.recordRotation == 90 || recorder.recordRotation == 270)
                            ? recorder.height : recorder.width;
                    int outHeight = (recorder.recordRotation == 90 || recorder.recordRotation == 270)
                            ? recorder.width : recorder.height;
                    recorder.renderer.render(recorder.textureId, recorder.width, recorder.height,
                            3, outWidth, outHeight, recorder.recordRotation);
                    EGL14.eglSwapBuffers(recorder.eglDisplay, recorder.windowSurface);

                    // The encoder is drained without end-of-stream after each swapped frame.
                    recorder.drainEncoder(false);
                } catch (Exception e) {
                    Log.e("CC.Video", "onFrame failed", e);
                    // Any failure during a frame stops encoding and goes to handleError.
                    recorder.encoding = false;
                    recorder.handleError(e);
                }
                return;
            }
            default: {
                String name = "?";
                boolean finished = false;
                boolean ok = false;
                try {
                    // End of stream is signalled and drained only when both encoder and muxer
                    // exist; the output counts as finished only if the muxer reports active.
                    if (recorder.encoder != null && recorder.sink != null) {
                        recorder.encoder.signalEndOfInputStream();
                        recorder.drainEncoder(true);
                    }
                    var muxer = recorder.sink;
                    finished = muxer != null && muxer.isActive();
                } catch (Exception e) {
                    Log.e("CC.Video", "finishRecording failed", e);
                } finally {
                    // Always runs, even on failure. The output renderer is stopped, the writer's
                    // name is taken before releaseEncoder(), and the writer is then committed if
                    // finished or discarded otherwise.
                    var output = recorder.audioEnc;
                    if (output != null) {
                        output.stop();
                        recorder.audioEnc = null;
                    }
                    var listener = recorder.errorListener;
                    var writer = recorder.writer;
                    if (writer != null) name = writer.describe();
                    recorder.releaseEncoder();
                    if (writer != null) {
                        try {
                            if (finished) writer.commit();
                            else writer.discard();
                            ok = finished;
                        } catch (Exception e) {
                            Log.e("CC.Video", "output commit failed: "
                                    + e.getMessage());
                        }
                    } else {
                        ok = finished;
                    }
                    // Outcome is reported only when an error listener is set: success is logged,
                    // and failure goes to the listener as an IllegalStateException.
                    if (listener != null) {
                        if (ok) Log.d("CC.Sample", "video saved");
                        else listener.onError(
                                new IllegalStateException("muxer finalize failed")
                        );
                    }
                    Log.d("CC.Video", "record finished: " + name
                            + " ok=" + ok);
                }
                return;
            }
        }
    }
}
