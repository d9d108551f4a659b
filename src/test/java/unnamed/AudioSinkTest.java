package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shared muxer starts once every expected track is in and drops samples before that. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioSinkTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void startsAfterTheLastTrackAndStopsOnce() throws Exception {
        File file = tmp.newFile("out.mp4");
        Recorder output = new Recorder() {
            public String getFileName() {
                return file.getName();
            }

            public void commit() {
            }

            public MediaMuxer createMuxer() throws IOException {
                return new MediaMuxer(file.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            }

            public void deleteFile() {
                file.delete();
            }
        };
        AudioSink sink = new AudioSink(output, 2);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.set(0, 4, 0, 0);
        int video = sink.addTrack(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 64, 64), true);
        sink.writeSample(video, ByteBuffer.allocate(4), info);
        assertEquals(0, sink.samples);
        assertFalse(sink.isActive());
        int audio = sink.addTrack(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 1), false);
        assertTrue(sink.isActive());
        sink.writeSampleData(audio, ByteBuffer.allocate(4), info);
        assertEquals(1, sink.samples);
        assertEquals(-1, sink.addTrack(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 1), false));
        sink.stop();
        sink.stop();
        assertFalse(sink.isActive());
        sink.writeSample(video, ByteBuffer.allocate(4), info);
        assertEquals(1, sink.samples);
        assertEquals("out.mp4", output.describe());
    }
}
