/*
 * Round badge behind a footer entry: a disc of the given colour and size, centred in the bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Paints one anti-aliased disc with a single paint that holds its colour, its translucency and any
 * colour filter. size is both the intrinsic width and height and the largest diameter draw uses.
 */
public final class BadgeDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int size;

    public BadgeDrawable(int color, int size) {
        this.size = size;
        paint.setColor(color);
        // This must come after setColor, which replaces the alpha with the colour's own; 0x40 is
        // about a quarter opacity.
        paint.setAlpha(0x40);
    }

    @Override
    public void draw(Canvas canvas) {
        // The smaller of size and the shorter side of the bounds keeps the disc inside them; size
        // 48 in 100×30 bounds gives radius 15.
        float r = Math.min(size, Math.min(getBounds().width(), getBounds().height())) / 2f;
        canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(), r, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        // This replaces the constructor's 0x40 alpha.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        // The corners outside the disc stay clear.
        return PixelFormat.TRANSLUCENT;
    }
}
