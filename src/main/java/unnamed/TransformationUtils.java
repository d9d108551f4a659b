/*
 * Bitmap transformations by size. fitCenter scales a bitmap uniformly so that it fits inside the
 * target size and touches it on at least one side, e.g. 400x200 into 100x100 gives 100x50.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class TransformationUtils {
    private TransformationUtils() {
    }

    public static Bitmap fitCenter(BitmapPool pool, Bitmap in, int width, int height) {
        if (in.getWidth() == width && in.getHeight() == height) {
            return in;
        }
        float scale = Math.min((float) width / in.getWidth(), (float) height / in.getHeight());
        int targetWidth = Math.round(scale * in.getWidth());
        int targetHeight = Math.round(scale * in.getHeight());
        if (in.getWidth() == targetWidth && in.getHeight() == targetHeight) {
            return in;
        }
        Bitmap.Config config = in.getConfig() != null ? in.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap out = pool.c(targetWidth, targetHeight, config);
        out.setHasAlpha(in.hasAlpha());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        re0.a(in, out, matrix);
        return out;
    }
}
