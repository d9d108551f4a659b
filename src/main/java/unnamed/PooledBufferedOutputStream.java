/*
 * Buffers writes to a file stream in a byte array taken from an ArrayPool, requested with size
 * 65536, and returns the array to the pool on close. flush writes out the buffered bytes and then
 * flushes the file. After close the buffer is null, so the stream must not be written again.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class PooledBufferedOutputStream extends OutputStream {

  public final ArrayPool pool;
  public final FileOutputStream fileStream;
  public byte[] buffer;
  public int bufferedCount;

  public PooledBufferedOutputStream(FileOutputStream fileOutputStream, ArrayPool arrayPool) {

    fileStream = fileOutputStream;
    pool = arrayPool;
    buffer = (byte[]) arrayPool.acquire(byte[].class, 65536);
  }

  @Override
  public final void close() throws IOException {
    OutputStream outputStream = fileStream;
    // The file is closed even if flush throws, but the exception then leaves before the buffer is
    // released to the pool.
    try {
      flush();
    } finally {
      outputStream.close();
    }
    byte[] currentBuffer = buffer;
    if (currentBuffer != null) {
      pool.release(currentBuffer);
      buffer = null;
    }
  }

  @Override
  public final void flush() throws IOException {
    int count = bufferedCount;
    FileOutputStream outputStream = fileStream;
    if (count > 0) {
      outputStream.write(buffer, 0, count);
      bufferedCount = 0;
    }
    outputStream.flush();
  }

  @Override
  public final void write(byte[] bytes, int offset, int length) throws IOException {
    int written = 0;
    do {
      int remaining = length - written;
      int start = offset + written;
      // large writes into an empty buffer go straight to the file
      if (bufferedCount == 0 && remaining >= buffer.length) {
        fileStream.write(bytes, start, remaining);
        return;
      }
      // Bytes are copied in chunks that fill the buffer, which is written out whenever full. With
      // a 65536-byte buffer holding 10 bytes, writing 70000 copies 65526, writes the full buffer,
      // then buffers the last 4474.
      int chunk = Math.min(remaining, buffer.length - bufferedCount);
      System.arraycopy(bytes, start, buffer, bufferedCount, chunk);
      bufferedCount += chunk;
      written += chunk;
      int count = bufferedCount;
      if (count == buffer.length && count > 0) {
        fileStream.write(buffer, 0, count);
        bufferedCount = 0;
      }
    } while (written < length);
  }

  @Override
  public final void write(byte[] bytes) throws IOException {
    write(bytes, 0, bytes.length);
  }

  @Override
  public final void write(int value) throws IOException {
    byte[] currentBuffer = buffer;
    int index = bufferedCount;
    int count = index + 1;
    bufferedCount = count;
    currentBuffer[index] = (byte) value;
    if (count == currentBuffer.length && count > 0) {
      fileStream.write(currentBuffer, 0, count);
      bufferedCount = 0;
    }
  }
}
