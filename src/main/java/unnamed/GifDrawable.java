/*
 * GIF drawable built from its constant state; state.b is the GifFrameLoader, and the drawable
 * draws its first frame scaled into the bounds.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Every draw and size query asks the loader in state.b for its cached first frame, so the drawable
 * shows one still image. When state.b is not a GifFrameLoader or decoding fails, nothing is drawn
 * and both intrinsic sizes are -1, which Drawable treats as no intrinsic size.
 */
public final class GifDrawable extends Drawable {
    public final DrawableConstantState state;
    /**
     * FILTER_BITMAP_FLAG smooths the frame when drawBitmap stretches it into bounds of a different
     * size; setAlpha and setColorFilter store their values on this same paint.
     */
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public GifDrawable(DrawableConstantState state) {
        this.state = state;
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap frame = state.b instanceof GifFrameLoader ? ((GifFrameLoader) state.b).firstFrame() : null;
        if (frame != null) canvas.drawBitmap(frame, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        Bitmap frame = state.b instanceof GifFrameLoader ? ((GifFrameLoader) state.b).firstFrame() : null;
        return frame != null ? frame.getWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        Bitmap frame = state.b instanceof GifFrameLoader ? ((GifFrameLoader) state.b).firstFrame() : null;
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
        // TRANSPARENT is reported whatever the frame contains, so callers never treat this
        // drawable as opaque.
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }
}
