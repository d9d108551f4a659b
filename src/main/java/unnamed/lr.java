/*
 * The frame source of a GIF drawable: a_5.d holds the GIF's raw bytes; firstFrame decodes the first
 * frame once and keeps it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.ByteBuffer;

public final class lr {
    /** The GIF's data. */
    public static final class Data {
        public final ByteBuffer d;

        public Data(ByteBuffer d) {
            this.d = d;
        }
    }

    public final Data a_5;
    public Bitmap frame;

    public lr(ByteBuffer data) {
        this.a_5 = new Data(data);
    }

    public Bitmap firstFrame() {
        if (frame == null) {
            ByteBuffer copy = a_5.d.asReadOnlyBuffer();
            copy.rewind();
            byte[] bytes = new byte[copy.remaining()];
            copy.get(bytes);
            frame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return frame;
    }
}
