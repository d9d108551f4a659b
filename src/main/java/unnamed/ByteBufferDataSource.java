/*
 * Serves media bytes from an in-memory ByteBuffer, so a MediaDataSource reader can seek and read
 * it.
 */
package unnamed;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferDataSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override // java.io.Closeable
    public final void close() {
    }

    @Override // android.media.MediaDataSource
    public final long getSize() {
        return this.buffer.limit();
    }

    @Override // android.media.MediaDataSource
    public final int readAt(long position, byte[] target, int offset, int size) {
        ByteBuffer byteBuffer = this.buffer;
        // A position at or past the limit reports end of stream with -1.
        if (position >= byteBuffer.limit()) {
            return -1;
        }
        ((Buffer) byteBuffer).position((int) position);
        // Reads are clipped to the bytes that remain. For example, with limit 100, position 90 and
        // size 32, the method copies 10 bytes and returns 10.
        int min = Math.min(size, byteBuffer.remaining());
        byteBuffer.get(target, offset, min);
        return min;
    }
}
