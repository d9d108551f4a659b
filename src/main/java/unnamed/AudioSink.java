/*
 * The MP4 muxer shared by the video and audio encoders of one recording. It opens the Recorder's
 * muxer, starts it once the expected number of tracks has been added, writes samples of started
 * tracks only, and stops and releases it once: at the video track's end-of-stream sample (audio
 * after that is dropped), so the file is finished before the recording is committed, or on stop.
 * All calls are synchronised because the encoders run on different threads.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class AudioSink {
    public final Recorder output;
    public final int expectedTracks;
    public MediaMuxer muxer;
    public int addedTracks;
    public boolean started;
    public boolean stopped;
    public int videoTrack = -1;
    public long samples;

    public AudioSink(Recorder output, int expectedTracks) throws IOException {
        this.output = output;
        this.expectedTracks = expectedTracks;
        this.muxer = output.createMuxer();
    }

    /** Adds a track (video or audio) and starts the muxer when the last expected one arrives. */
    public final synchronized int addTrack(MediaFormat format, boolean video) {
        if (started || stopped) {
            Log.w("CC.Video", "track added after start ignored (video=" + video + ")");
            return -1;
        }
        int index = muxer.addTrack(format);
        if (video) videoTrack = index;
        addedTracks++;
        if (addedTracks >= expectedTracks) {
            muxer.start();
            started = true;
        }
        return index;
    }

    public final synchronized void writeSample(int track, ByteBuffer data, MediaCodec.BufferInfo info) {
        if (!started || stopped || track < 0) return;
        muxer.writeSampleData(track, data, info);
        samples++;
        if (track == videoTrack && (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) stop();
    }

    /** True once the muxer has started, and still after a clean stop: the output is usable. */
    public final synchronized boolean isActive() {
        return started;
    }

    /** Stops and releases the muxer; only the first call does anything. */
    public final synchronized void stop() {
        if (stopped) return;
        stopped = true;
        try {
            if (started) muxer.stop();
        } catch (Exception e) {
            started = false;
            Log.w("CC.Video", "muxer stop failed: " + e.getMessage());
        }
        muxer.release();
    }
}
