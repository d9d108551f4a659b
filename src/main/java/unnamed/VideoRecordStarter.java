/*
 * Builds the recording pipeline for a GlVideoEncoder in a fixed order and stores every created
 * object on that encoder's fields, where its later work reads them. The constructor only captures
 * the encoder, audio flag and rotation; all work happens in run.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.util.Log;
import android.view.Surface;

/// Prepares the optional audio encoder, the H.264 encoder with its input surface, the EGL
/// window surface over that input surface and the output sink, then marks encoding as started.
/// Any failure is logged and handed to the encoder's error handler.
public final class VideoRecordStarter implements Runnable {
    public final GlVideoEncoder glVideoEncoder;
    public final boolean shouldRecordAudio;
    public final int rotationAngle;

    public VideoRecordStarter(GlVideoEncoder glVideoEncoder, boolean shouldRecordAudio, int rotationAngle) {
        this.glVideoEncoder = glVideoEncoder;
        this.shouldRecordAudio = shouldRecordAudio;
        this.rotationAngle = rotationAngle;
    }

    @Override
    public final void run() {
        GlVideoEncoder self = this.glVideoEncoder;
        boolean recordAudio = this.shouldRecordAudio;
        int rotationAngle = this.rotationAngle;
        try {
            boolean audio = false;
            // The audio encoder is assigned before prepare and cleared if prepare fails, so a
            // failed prepare leaves the recording video-only.
            if (recordAudio) {
                AacAudioEncoder audioEncoder = new AacAudioEncoder();
                self.audioEnc = audioEncoder;
                boolean ok = audioEncoder.prepare();
                audio = ok;
                if (!ok) self.audioEnc = null;
            }
            // At 90 or 270 degrees width and height swap, so 1920x1080 at 90 becomes 1080x1920.
            boolean landscape = rotationAngle == 90 || rotationAngle == 270;
            int w = landscape ? self.height : self.width;
            int h = landscape ? self.width : self.height;

            // H.264 via MediaCodec with Surface input.
            self.encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, w, h);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            // Bit rate is pixels × 30 × 0.2, clamped to 8,000,000–20,000,000: 1920x1080 gives
            // 12,441,600 and is kept, while 1280x720 gives 5,529,600 and is raised to 8,000,000.
            int bitRate = (int) (w * h * 30 * 0.2);
            int clampedBitRate = bitRate > 20000000 ? 20000000 : bitRate;   // upper limit
            if (clampedBitRate < 8000000) {   // lower limit
                clampedBitRate = 8000000;
            }
            format.setInteger(MediaFormat.KEY_BIT_RATE, clampedBitRate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            self.encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // The input surface is created after configure and before start, the order MediaCodec
            // requires for surface input.
            Surface inputSurface = self.encoder.createInputSurface();
            self.encoder.start();

            int[] contextAttributes = {EGL14.EGL_NONE};
            // The EGL window surface wraps the encoder's input surface, so frames drawn into it
            // feed the encoder; the attribute list holds only its EGL_NONE terminator.
            self.windowSurface = EGL14.eglCreateWindowSurface(self.eglDisplay, self.eglConfig, inputSurface, contextAttributes, 0);

            // The sink gets 2 when audio prepared and 1 otherwise, and the audio encoder is
            // started on that sink only if it survived prepare.
            self.sink = new AudioSink(self.writer, audio ? 2 : 1);
            AacAudioEncoder audioEncoder = self.audioEnc;
            if (audioEncoder != null) audioEncoder.start(self.sink);
            // Reached only after every step above succeeded; an exception skips it and goes to
            // handleError.
            self.encoding = true;
            Log.d("CC.Video", "record start: " + w + "x" + h + " rot=" + rotationAngle + " audio=" + audio + " -> " + self.writer.describe());
        } catch (Exception e) {
            Log.e("CC.Video", "start failed", e);
            self.handleError(e);
        }
    }
}
