/*
 * Decodes GIF data that arrives as an InputStream. handles() accepts the stream only when hardware
 * decoding is not allowed and the header parsers identify it as a GIF. decode() buffers the whole
 * stream into a byte array and passes it, wrapped as a ByteBuffer, to gifDecoder's decode.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class StreamGifDecoder implements DataDecoder {
  public final ArrayList decoders;

  public final GifDecodeHelper gifDecoder;
  public final HeaderParser parser;

  public StreamGifDecoder(ArrayList decoders,
      GifDecodeHelper gifDecoder, HeaderParser parser) {
    this.decoders = decoders;
    this.gifDecoder = gifDecoder;
    this.parser = parser;
  }

  @Override
  public final boolean handles(Object source, LoadOptions options) {
    InputStream stream = (InputStream) source;
    // The option is tested first, so the stream header is not read at all when ALLOW_HARDWARE is
    // true.
    return !((Boolean) options.getValue(DecodeOptions.ALLOW_HARDWARE))
        && AnimationCallback.getImageType(
            decoders, stream, parser) == ImageType.GIF;
  }

  /** Reads the whole stream into memory, then decodes it; returns null if reading fails. */
  @Override
  public final FrameState decode(Object source, int width, int height,
      LoadOptions options) {
    InputStream is = (InputStream) source;
    final int bufferSize = 16384;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream(bufferSize);
    byte[] data;
    try {
      int nRead;
      byte[] chunk = new byte[bufferSize];
      // Reads in chunks of up to 16384 bytes until end of stream; the buffer grows as needed, so
      // memory use scales with the stream's full size.
      while ((nRead = is.read(chunk)) != -1) {
        buffer.write(chunk, 0, nRead);
      }
      buffer.flush();
      data = buffer.toByteArray();
    } catch (IOException e) {
      if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
        Log.w("StreamGifDecoder", "Error reading data from stream", e);
      }
      data = null;
    }
    if (data == null) {
      return null;
    }
    ByteBuffer byteBuffer = ByteBuffer.wrap(data);
    return gifDecoder.decode(byteBuffer, width, height, options);
  }
}
