/*
 * Base of the bitmap transformations: takes the bitmap out of a resource, has transformBitmap
 * produce the transformed bitmap from the shared bitmap pool and wraps it as a new resource. When
 * transformBitmap returns the input bitmap, the input resource is returned unchanged.
 * Integer.MIN_VALUE as a size means the bitmap's own size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.security.MessageDigest;

public abstract class BitmapTransformation implements ResourceTransform, DiskCacheKey {

    public abstract Bitmap transformBitmap(BitmapPool bitmapPool, Bitmap bitmap, int width, int height);

    @Override
    public final FrameState transform(Context context, FrameState frameState, int width, int height) {
        if ((width <= 0 && width != Integer.MIN_VALUE) || (height <= 0 && height != Integer.MIN_VALUE)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + width + " or height: " + height
                    + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        BitmapPool pool = com.bumptech.glide.a.a(context).a;
        Bitmap in = (Bitmap) frameState.get();
        int targetWidth = width == Integer.MIN_VALUE ? in.getWidth() : width;
        int targetHeight = height == Integer.MIN_VALUE ? in.getHeight() : height;
        Bitmap out = transformBitmap(pool, in, targetWidth, targetHeight);
        return in.equals(out) ? frameState : BitmapResource.obtain(pool, out);
    }

    @Override
    public final void updateKey(MessageDigest messageDigest) {
        updateDiskCacheKey(messageDigest);
    }
}
