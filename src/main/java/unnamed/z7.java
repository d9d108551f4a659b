/*
 * Bitmap decoder with two modes. Mode 0, from the no-argument constructor, decodes an
 * ImageDecoder.Source at the requested size and wraps the result in a c8 together with its own
 * ts(8). Mode 1, built with a given b8, takes the Bitmap already held by a qb0 source and wraps it
 * through c8.b with that b8. b() accepts every source in both modes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

public final class z7 implements m60 {

    public final int a;
    public final b8 b;

    public z7(b8 pool) {
        this.a = 1;
        this.b = pool;
    }

    public z7() {
        this.a = 0;
        // Only this constructor stores a ts, which c() later casts b to.
        this.b = new ts(8);
    }


    @Override
    public final j60 a(Object source, int outWidth, int outHeight, Options options) throws IOException {
        switch (this.a) {
            case 0:
                return this.c((ImageDecoder.Source) source, outWidth, outHeight, options);
            default:
                qb0 wrapper = (qb0) source;
                Bitmap bitmap = wrapper.b();
                return c8.b(this.b, bitmap);
        }
    }

    @Override
    public final boolean b(Object source, Options options) {
        switch (this.a) {
            case 0:
                ImageDecoder.Source imageSource = (ImageDecoder.Source) source;
                // Both modes accept any source without checking options.
                return true;
            default:
                qb0 wrapper = (qb0) source;
                return true;
        }
    }


    public c8 c(ImageDecoder.Source source, int outWidth, int outHeight, Options options) throws IOException {
        // The requested width, height and options go to ImageDecoder through an rh object; the log
        // line below shows the decoded size next to the requested one.
        Bitmap result = ImageDecoder.decodeBitmap(source, new rh(outWidth, outHeight, options));
        if (Log.isLoggable("BitmapImageDecoder", Log.VERBOSE)) {
            Log.v(
                    "BitmapImageDecoder",
                    "Decoded ["
                            + result.getWidth()
                            + "x"
                            + result.getHeight()
                            + "] for ["
                            + outWidth
                            + "x"
                            + outHeight
                            + "]");
        }
        return new c8((ts) this.b, result);
    }
}
