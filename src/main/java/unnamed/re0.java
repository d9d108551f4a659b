/*
 * Drawing helper of the bitmap transformations: the paint they draw with (filtered and dithered)
 * and a draw of one bitmap into another through a matrix.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public final class re0 {
    public static final Paint a = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);

    private re0() {
    }

    public static void a(Bitmap in, Bitmap out, Matrix matrix) {
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(in, matrix, a);
        canvas.setBitmap(null);
    }
}
