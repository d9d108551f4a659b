/*
 * Exposes a SeekableInput as a MediaDataSource, remembering the last read position so that
 * consecutive reads skip the seek. The size is always reported as unknown.
 */
package unnamed;

import android.media.MediaDataSource;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamMediaDataSource extends MediaDataSource {

    public final SeekableInput source;
    /**
     * Set to -1 after a failed read, which forces a seek on the next call.
     */
    public long position;

    public InputStreamMediaDataSource(SeekableInput source) {
        this.source = source;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {

        InputStream stream = source.stream;

        if (size == 0) {
            return 0;
        }

        try {

            if (position < 0) {
                return -1;
            }

            if (this.position != position) {

                if (this.position >= 0) {

                    // While the position is known, a request at or beyond the position plus the
                    // stream's available bytes is answered as end of data.
                    if (position >= this.position + stream.available()) {
                        return -1;
                    }
                }

                source.seek(position);
                this.position = position;
            }

            // Each read is capped at the stream's available bytes.
            int numRead = source.read(buffer, offset, size > stream.available() ? stream.available() : size);

            if (numRead >= 0) {
                this.position += numRead;
                return numRead;
            }
        } catch (IOException ignored) {
        }

        // Any I/O error or negative read resets the position and reports end of data.
        this.position = -1;
        return -1;
    }

    @Override
    public long getSize() {
        return -1;
    }

    @Override
    public void close() {

    }
}
