/*
 * A bitmap transformation (d8) written with the long names: transform gives the new bitmap and
 * updateDigest writes the key.
 */
package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public abstract class BaseBitmapTransform extends d8 {

    public abstract Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight);

    @Override
    public abstract void updateDigest(MessageDigest messageDigest);

    @Override
    public final Bitmap c(BitmapPool bitmapPool, Bitmap bitmap, int width, int height) {
        return transform(bitmapPool, bitmap, width, height);
    }

    @Override
    public final void b(MessageDigest messageDigest) {
        updateDigest(messageDigest);
    }
}
