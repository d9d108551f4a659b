/*
 * Buffered input stream whose 64 KiB buffer is taken from an ArrayPool and that can be marked and
 * reset, so a decoder may read an image header and rewind to the start. release puts the buffer
 * back into the pool; the wrapped stream stays open for its owner to close.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class MarkableStream extends BufferedInputStream {
    public final ArrayPool arrayPool;

    public MarkableStream(InputStream in, ArrayPool arrayPool) {
        super(in, 1);
        this.arrayPool = arrayPool;
        this.buf = (byte[]) arrayPool.get(byte[].class, 65536);
    }

    @Override
    public synchronized void reset() {
        try {
            super.reset();
        } catch (IOException e) {
            // The mark was passed or never set, so the data can't be read again from the start.
            throw new IllegalStateException("cannot rewind stream", e);
        }
    }

    /** Returns the buffer to the pool; a later read starts a fresh, smaller buffer. */
    public synchronized void release() {
        if (buf != null && buf.length > 1) {
            arrayPool.put(buf);
            buf = new byte[1];
            count = 0;
            pos = 0;
            markpos = -1;
        }
    }
}
