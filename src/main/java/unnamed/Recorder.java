/*
 * Where a recording is written and how it is kept: the muxer opens the output, commit keeps it
 * (in the gallery), discard and abort drop it. createTempOutput writes to a file in the cache
 * folder that commit copies into MediaStore.
 */
package unnamed;

import android.content.Context;
import android.media.MediaMuxer;

import java.io.File;
import java.io.IOException;

public interface Recorder {
    String getFileName();

    void commit();

    MediaMuxer createMuxer() throws IOException;

    void deleteFile();

    default String describe() {
        return getFileName();
    }

    default void discard() {
        deleteFile();
    }

    default void abort() {
        deleteFile();
    }

    static Recorder createTempOutput(Context context) throws IOException {
        File file = File.createTempFile("cc_video_", ".mp4", context.getCacheDir());
        return new VideoOutput(context, file, 1);
    }
}
