/*
 * GIF drawable built from its constant state (a); a.b is the lr frame source, and the drawable
 * draws its first frame scaled into the bounds.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class fr extends Drawable {
    public final z2 a;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public fr(z2 state) {
        this.a = state;
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap frame = a.b instanceof lr ? ((lr) a.b).firstFrame() : null;
        if (frame != null) canvas.drawBitmap(frame, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        Bitmap frame = a.b instanceof lr ? ((lr) a.b).firstFrame() : null;
        return frame != null ? frame.getWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        Bitmap frame = a.b instanceof lr ? ((lr) a.b).firstFrame() : null;
        return frame != null ? frame.getHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public ConstantState getConstantState() {
        return a;
    }
}
