/*
 * Captures mono 16-bit PCM from the camcorder source and encodes it to AAC-LC at 44.1 kHz, passing
 * encoded samples to an AudioSink. prepare() must succeed before start, which stores the sink,
 * starts an ActionTask thread and then begins capture. queueInput feeds PCM into the codec and
 * drainEncoder moves its output to the sink. stop() clears the shared volatile recording flag,
 * waits for the thread and then calls release() to free the recorder and codec.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.util.Log;

import java.nio.ByteBuffer;

/**
 * Records microphone audio with AudioRecord and encodes it to AAC with MediaCodec.
 */
public final class AacAudioEncoder {

    public MediaCodec encoder;
    public AudioRecord audioRecord;
    public Thread recordThread;
    /**
     * Set only after prepare fully succeeds; cleared by stop or when startRecording throws. Being
     * volatile, writes are seen by the recording thread.
     */
    public volatile boolean recording = false;

    public volatile AudioSink sink;
    /**
     * Stays -1 until the sink returns a track for the encoder's output format, and release resets
     * it; while negative, drainEncoder writes nothing.
     */
    public int trackIndex = -1;
    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    public long startNanos;

    /** Returns false when audio cannot be set up; the caller then records video only. */
    public final boolean prepare() {
        try {
            final int sampleRate = 44100;
            final int channels = 1;
            final int minBuf = AudioRecord.getMinBufferSize(sampleRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            // A zero or negative minimum means the format cannot be captured, so audio is dropped
            // before anything is allocated.
            if (minBuf <= 0) return false;
            // The doubled size is also the encoder's maximum input size. For example, a minimum of
            // 3,528 bytes gives 7,056.
            final int bufSize = minBuf * 2;

            audioRecord = new AudioRecord(MediaRecorder.AudioSource.CAMCORDER, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufSize);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                release();
                return false;
            }

            encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            final MediaFormat format = MediaFormat.createAudioFormat(
                    MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channels);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_BIT_RATE, 128_000);
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, bufSize);
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();

            // Reached only once the encoder has started, so any earlier failure leaves recording
            // false.
            startNanos = System.nanoTime();
            recording = true;
            return true;
        } catch (Exception e) {
            Log.w("CC.Audio", "audio unavailable, degrade to video-only: " + e.getMessage());
            // Frees whatever was created before the exception, such as an AudioRecord made before
            // codec creation failed.
            release();
            return false;
        }
    }

    /** Starts the background recording thread and the AudioRecord. */
    public final void start(final AudioSink sink) {
        this.sink = sink;
        // The thread starts before capture does; if startRecording throws, recording drops to
        // false instead of the exception propagating.
        recordThread = new Thread(new ActionTask(2, this), "audio-record");
        recordThread.start();
        try {
            audioRecord.startRecording();
        } catch (Exception e) {
            Log.e("CC.Audio", "audioRecord.startRecording failed: " + e.getMessage());
            recording = false;
        }
    }

    /** Writes encoded output to the sink; at end of stream each dequeue waits up to 10 ms. */
    public final void drainEncoder(final boolean endOfStream) {
        final AudioSink audioSink = this.sink;
        if (encoder == null || audioSink == null) return;
        try {
            while (true) {
                // With no end of stream the timeout is 0, so the loop only polls and returns as
                // soon as no output is ready.
                final int index = encoder.dequeueOutputBuffer(bufferInfo, endOfStream ? 10_000L : 0L);
                if (index == MediaCodec.INFO_TRY_AGAIN_LATER) break;
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // The sink registers the codec's output format here, and the returned index
                    // gates every later write.
                    trackIndex = audioSink.addTrack(encoder.getOutputFormat(), false);
                } else if (index >= 0) {
                    final ByteBuffer data = encoder.getOutputBuffer(index);
                    // Codec-config buffers and empty buffers are not written as samples, and
                    // nothing is written until a track exists.
                    if (data != null && trackIndex >= 0
                            && (bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0
                            && bufferInfo.size > 0) {
                        // Narrows the buffer to the valid bytes the codec reported.
                        data.position(bufferInfo.offset);
                        data.limit(bufferInfo.offset + bufferInfo.size);
                        audioSink.writeSample(trackIndex, data, bufferInfo);
                    }
                    // Every dequeued buffer goes back to the codec, written or not. Other INFO
                    // codes just loop again, and the loop ends on TRY_AGAIN_LATER or the
                    // end-of-stream flag.
                    encoder.releaseOutputBuffer(index, false);
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) break;
                }
            }
        } catch (Exception e) {
            Log.e("CC.Audio", "drain failed: " + e.getMessage());
        }
    }

    public final void queueInput(final ByteBuffer pcm, final long ptsUs, final boolean eos) {
        try {
            // Waits up to 10 ms for a free input buffer; if none comes, this PCM chunk is not
            // queued.
            final int index = encoder.dequeueInputBuffer(10_000L);
            if (index >= 0) {
                final ByteBuffer buf = encoder.getInputBuffer(index);
                if (buf != null) {
                    buf.clear();
                    buf.put(pcm);
                    // After put, pcm's position has reached its limit, so size equals the bytes
                    // copied only when pcm started at position 0. A flipped 2,048-byte chunk gives
                    // 2,048. A chunk larger than the codec buffer makes put throw, and that is
                    // logged.
                    final int size = pcm.position();
                    // At end of stream the length is 0 and the EOS flag is set, so the copied
                    // bytes are not counted.
                    encoder.queueInputBuffer(index, 0, eos ? 0 : size, ptsUs,
                            eos ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                }
            }
        } catch (Exception e) {
            Log.e("CC.Audio", "queueInput failed: " + e.getMessage());
        }
    }

    /** Stops the recording thread and releases encoder/AudioRecord. */
    public final void stop() {
        // Clearing the flag first lets the thread leave its loop. The join waits at most 2 s, and
        // release runs either way.
        recording = false;
        if (recordThread != null) {
            try {
                recordThread.join(2_000);
            } catch (InterruptedException ignored) {
                // Restores the interrupt status that the join consumed.
                Thread.currentThread().interrupt();
            }
            recordThread = null;
        }
        release();
    }

    public final void release() {
        // Each resource is nulled after release, so a second call only resets trackIndex.
        // Exceptions from stop() are swallowed so that release() still runs.
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (Exception ignored) {
            }
            audioRecord.release();
            audioRecord = null;
        }
        if (encoder != null) {
            try {
                encoder.stop();
            } catch (Exception ignored) {
            }
            encoder.release();
            encoder = null;
        }
        trackIndex = -1;
    }
}
