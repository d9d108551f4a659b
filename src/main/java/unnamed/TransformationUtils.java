/*
 * Bitmap transformations by size. fitCenter scales a bitmap uniformly so that it fits inside the
 * target size and touches it on at least one side, e.g. 400x200 into 100x100 gives 100x50.
 * DEFAULT_PAINT (filtered and dithered) is the paint the transformations draw with, and applyMatrix
 * draws one bitmap into another through a matrix.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public final class TransformationUtils {
    public static final Paint DEFAULT_PAINT = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);

    private TransformationUtils() {
    }

    public static void applyMatrix(Bitmap in, Bitmap out, Matrix matrix) {
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(in, matrix, DEFAULT_PAINT);
        canvas.setBitmap(null);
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
        Bitmap out = pool.get(targetWidth, targetHeight, config);
        out.setHasAlpha(in.hasAlpha());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        applyMatrix(in, out, matrix);
        return out;
    }
}
