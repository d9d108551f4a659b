/*
 * A BitmapTransformation whose subclasses give the new bitmap in transform and write the key in
 * updateDigest.
 */
package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public abstract class BaseBitmapTransform extends BitmapTransformation {

    public abstract Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight);

    @Override
    public abstract void updateDigest(MessageDigest messageDigest);

    @Override
    public final Bitmap transformBitmap(BitmapPool bitmapPool, Bitmap bitmap, int width, int height) {
        return transform(bitmapPool, bitmap, width, height);
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        updateDigest(messageDigest);
    }
}
