/*
 * Tests the muxer wrapper that collects encoder tracks, and the finishing path of a recording.
 * output() gives a Recorder backed by a real MediaMuxer on a temp file, whose commit runs a
 * supplied callback so a test can observe the muxer at the moment of commit. The sink is built
 * with the number of tracks it waits for; samples written before that count is reached are
 * dropped, and addTrack after the start is refused. A recorder task finishes the recording,
 * reports failures to its error listener and commits the output.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.ReflectionHelpers;

/**
 * The shared muxer starts once every expected track is in and drops samples before that; a
 * finished recording is committed only after its muxer was stopped and released.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioSinkTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each Recorder method maps onto the temp file: its name, its deletion, and a new MPEG-4 muxer
     * per createMuxer call. commit only runs onCommit.
     */
    static Recorder output(File file, Runnable onCommit) {
        return new Recorder() {
            public String getFileName() {
                return file.getName();
            }

            public void commit() {
                onCommit.run();
            }

            public MediaMuxer createMuxer() throws IOException {
                return new MediaMuxer(file.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            }

            public void deleteFile() {
                file.delete();
            }
        };
    }

    @Test
    public void startsAfterTheLastTrackAndStopsOnce() throws Exception {
        File file = tmp.newFile("out.mp4");
        Recorder output = output(file, () -> {
        });
        AudioSink sink = new AudioSink(output, 2);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Offset 0, size 4, time 0 and no flags; the same info is reused for every sample.
        info.set(0, 4, 0, 0);
        // The sink expects 2 tracks. With only the video track it has not started, so this sample
        // is dropped.
        int video = sink.addTrack(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 64, 64), true);
        sink.writeSample(video, ByteBuffer.allocate(4), info);
        assertEquals(0, sink.samples);
        assertFalse(sink.isActive());
        // The second track reaches the expected count of 2 and starts the muxer.
        int audio = sink.addTrack(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 1), false);
        assertTrue(sink.isActive());
        sink.writeSample(audio, ByteBuffer.allocate(4), info);
        assertEquals(1, sink.samples);
        // A track offered after the start is refused with -1.
        assertEquals(-1, sink.addTrack(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 1), false));
        // Stopping twice must not throw. A sample written after stopping is ignored, so the count
        // stays at 1.
        sink.stop();
        sink.stop();
        sink.writeSample(video, ByteBuffer.allocate(4), info);
        assertEquals(1, sink.samples);
        // describe() is not overridden here, and the test expects it to give the file name.
        assertEquals("out.mp4", output.describe());
    }

    @Test
    public void theRecordingIsCommittedWithItsMuxerStoppedAndReleased() throws Exception {
        // The Robolectric encoder copies each input buffer straight to its output, at 64 by 64.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> out.put(in)));
        MediaCodec codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        codec.configure(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 64, 64), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
        GlVideoEncoder recorder = new GlVideoEncoder();
        // The array holders let the commit lambda reach the sink built after it and record the
        // muxer state it sees.
        AudioSink[] sink = new AudioSink[1];
        int[] stateAtCommit = {0};
        // MediaMuxer's state is -1 (uninitialised) once it has been stopped and released.
        recorder.writer = output(tmp.newFile("video.mp4"), () -> stateAtCommit[0] = (Integer) ReflectionHelpers.getField(sink[0].muxer, "mState"));
        recorder.sink = sink[0] = new AudioSink(recorder.writer, 2);
        // Only the audio track is added directly; the sink still needs one more track before it
        // starts.
        sink[0].addTrack(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 1), false);
        recorder.encoder = codec;
        // Four bytes are queued and drained once before end of stream, so the encoder has produced
        // output by the time the task runs.
        queue(codec, 4, 0);
        recorder.drainEncoder(false);
        // On a device signalEndOfInputStream ends the surface input; here the end is queued.
        queue(codec, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        // Running the task on this thread finishes the recording and commits it.
        new VideoRecorderTask(recorder, 5).run();
        recorder.glThread.quit();
        // A state of -1 seen inside commit shows that the muxer was stopped and released before
        // commit ran.
        assertEquals(-1, stateAtCommit[0]);
    }

    @Test
    public void aFailedFinishIsToldToTheListenerAndAFailedCopyKeepsTheRecording() throws Exception {
        // Without a muxer the recording cannot be finished.
        GlVideoEncoder recorder = new GlVideoEncoder();
        List<Exception> errors = new ArrayList<>();
        recorder.errorListener = errors::add;
        recorder.writer = output(tmp.newFile("unfinished.mp4"), () -> {
        });
        // With no muxer the task fails, and exactly one error reaches the listener.
        new VideoRecorderTask(recorder, 5).run();
        recorder.glThread.quit();
        assertEquals(1, errors.size());
        // The gallery's copy fails to write: the recording stays and the commit fails.
        Application app = RuntimeEnvironment.getApplication();
        File file = tmp.newFile("video.mp4");
        // The file has content, so the commit has bytes to copy.
        Files.write(file.toPath(), new byte[16]);
        // Any write to the external video collection URI with id segment 1 throws, as a full disk
        // would.
        shadowOf(app.getContentResolver()).registerOutputStreamSupplier(
                Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "1"), () -> new OutputStream() {
                    public void write(int b) throws IOException {
                        throw new IOException("no space");
                    }
                });
        // The failed copy surfaces from commit as an IllegalStateException, and the source file is
        // not deleted.
        assertThrows(IllegalStateException.class, new VideoOutput(app, file, 1)::commit);
        assertTrue(file.exists());
    }

    /**
     * Takes an input buffer without waiting, fills it with size zero bytes, and queues it at time
     * 0 with the given flags.
     */
    static void queue(MediaCodec codec, int size, int flags) {
        int index = codec.dequeueInputBuffer(0);
        codec.getInputBuffer(index).put(new byte[size]);
        codec.queueInputBuffer(index, 0, size, 0, flags);
    }
}
