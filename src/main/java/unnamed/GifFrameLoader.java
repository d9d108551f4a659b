/*
 * The frame source of a GIF drawable: data.buffer holds the GIF's raw bytes; firstFrame decodes
 * the first frame once and keeps it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.ByteBuffer;

public final class GifFrameLoader {
    /** The GIF's data. */
    public static final class Data {
        public final ByteBuffer buffer;

        public Data(ByteBuffer buffer) {
            this.buffer = buffer;
        }
    }

    public final Data data;
    public Bitmap frame;

    public GifFrameLoader(ByteBuffer data) {
        this.data = new Data(data);
    }

    public Bitmap firstFrame() {
        if (frame == null) {
            ByteBuffer copy = data.buffer.asReadOnlyBuffer();
            copy.rewind();
            byte[] bytes = new byte[copy.remaining()];
            copy.get(bytes);
            frame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return frame;
    }
}
