/*
 * An InputStream that can be repositioned: marked at its start, seek resets to the mark and
 * skips to the wanted position.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class SeekableInput {
    public final InputStream stream;

    public SeekableInput(InputStream in) {
        this.stream = in.markSupported() ? in : new BufferedInputStream(in);
        this.stream.mark(Integer.MAX_VALUE);
    }

    public void seek(long position) throws IOException {
        this.stream.reset();
        this.stream.mark(Integer.MAX_VALUE);
        long left = position;
        while (left > 0) {
            long skipped = this.stream.skip(left);
            if (skipped <= 0) {
                throw new IOException("Cannot seek to " + position);
            }
            left -= skipped;
        }
    }

    public int read(byte[] buffer, int offset, int length) throws IOException {
        return this.stream.read(buffer, offset, length);
    }
}
