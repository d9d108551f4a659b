/*
 * Drawable that shows an inner drawable a, made from a z2 state. The inner drawable's callback
 * is f, which passes its invalidations and scheduled frames on as this drawable's own, so the
 * view holding this wrapper redraws as the inner drawable animates.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class a3 extends Drawable {
    public Drawable a;
    public final z2 state;
    public final Drawable.Callback f = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            invalidateSelf();
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            scheduleSelf(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            unscheduleSelf(what);
        }
    };

    public a3(z2 state) {
        this.state = state;
    }

    @Override
    public void draw(Canvas canvas) {
        if (a != null) {
            a.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (a != null) {
            a.setBounds(bounds);
        }
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return a != null && a.setState(state);
    }

    @Override
    public boolean isStateful() {
        return a != null && a.isStateful();
    }

    @Override
    public int getIntrinsicWidth() {
        return a != null ? a.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return a != null ? a.getIntrinsicHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        if (a != null) {
            a.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (a != null) {
            a.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return a != null ? a.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @Override
    public ConstantState getConstantState() {
        return a != null && a.getConstantState() != null ? new z2(0, a.getConstantState()) : null;
    }
}
