/*
 * A Glide-style centre-crop bitmap transformation. It scales the source uniformly until it covers
 * the target size, centres it, and draws it into a pooled bitmap of exactly that size. Its cache
 * identity is fixed: the digest gets a constant byte string, all instances are equal, and the hash
 * code is a constant that agrees with that equality.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.security.MessageDigest;

public final class CenterCrop extends BitmapTransformation {

    /**
     * These bytes are the only input written to the cache-key digest, so every CenterCrop produces
     * the same key.
     */
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(DigestUpdatable.CHARSET);

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof CenterCrop;
    }

    @Override
    public final Bitmap transformBitmap(BitmapPool bitmapPool, Bitmap bitmap, int width, int height) {
        // When the size already matches, the source is returned unchanged and nothing is taken
        // from the pool.
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        // 按较短边缩放填满目标尺寸，再居中平移裁掉多余部分
        Matrix matrix = new Matrix();
        float dx = 0.0F;
        float scale;
        float dy;
        // For example, a 400×200 source cropped to 100×100 takes this branch: scale = 0.5, and dx
        // = (100 − 200)·0.5 = −50, which centres the width.
        if (bitmap.getWidth() * height > bitmap.getHeight() * width) {
            scale = (float) height / bitmap.getHeight();
            dx = (width - bitmap.getWidth() * scale) * 0.5F;
            dy = 0.0F;
        } else {
            scale = (float) width / bitmap.getWidth();
            dy = (height - bitmap.getHeight() * scale) * 0.5F;
        }
        matrix.setScale(scale, scale);
        // Offsets are cut to whole pixels by adding 0.5 and casting to int.
        matrix.postTranslate((int) (dx + 0.5F), (int) (dy + 0.5F));
        Bitmap result = bitmapPool.getDirty(width, height,
                bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888);
        result.setHasAlpha(bitmap.hasAlpha());
        TransformationUtils.applyMatrix(bitmap, result, matrix);
        return result;
    }

    @Override
    public final int hashCode() {
        return -599754482;
    }
}
