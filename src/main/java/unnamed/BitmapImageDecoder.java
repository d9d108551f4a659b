/*
 * Bitmap decoder with two modes. Mode 0, from the no-argument constructor, decodes an
 * ImageDecoder.Source at the requested size into a BitmapResource with its own BoundedBitmapPool(8).
 * Mode 1, built with a given BitmapPool, wraps the Bitmap held by a DecodedBitmap source through
 * BitmapResource.obtain with that pool. handles() accepts every source in both modes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

public final class BitmapImageDecoder implements ResourceDecoder {

    public final int a;
    public final BitmapPool b;

    public BitmapImageDecoder(BitmapPool pool) {
        this.a = 1;
        this.b = pool;
    }

    public BitmapImageDecoder() {
        this.a = 0;
        this.b = new BoundedBitmapPool(8);
    }


    @Override
    public final FrameState decode(Object source, int outWidth, int outHeight, Options options) throws IOException {
        switch (this.a) {
            case 0:
                return this.c((ImageDecoder.Source) source, outWidth, outHeight, options);
            default:
                DecodedBitmap wrapper = (DecodedBitmap) source;
                Bitmap bitmap = wrapper.b();
                return BitmapResource.obtain(this.b, bitmap);
        }
    }

    @Override
    public final boolean handles(Object source, Options options) {
        switch (this.a) {
            case 0:
                ImageDecoder.Source imageSource = (ImageDecoder.Source) source;
                // Both modes accept any source without checking options.
                return true;
            default:
                DecodedBitmap wrapper = (DecodedBitmap) source;
                return true;
        }
    }


    public BitmapResource c(ImageDecoder.Source source, int outWidth, int outHeight, Options options) throws IOException {
        // Width, height and options reach ImageDecoder through a DownscaleHeaderListener; the log
        // line below shows the decoded size next to the requested one.
        Bitmap result = ImageDecoder.decodeBitmap(source, new DownscaleHeaderListener(outWidth, outHeight, options));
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
        return new BitmapResource(this.b, result);
    }
}
