/*
 * Byte buffer helpers: toFile writes the buffer's remaining bytes to a file without moving its
 * position.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class ByteBufferUtil {
    private ByteBufferUtil() {
    }

    public static void toFile(ByteBuffer buffer, File file) throws IOException {
        ByteBuffer copy = buffer.duplicate();
        copy.position(buffer.position());
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw"); FileChannel channel = raf.getChannel()) {
            channel.truncate(0);
            while (copy.hasRemaining()) channel.write(copy);
            channel.force(false);
        }
    }
}
