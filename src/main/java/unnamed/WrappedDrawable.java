/*
 * Drawable that shows an inner drawable, made from a DrawableConstantState. The inner drawable's
 * callback is innerCallback, which passes its invalidations and scheduled frames on as this
 * drawable's own, so the view holding this wrapper redraws as the inner drawable animates.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class WrappedDrawable extends Drawable {
    /**
     * Null until a drawable is placed here; every method below checks it and then behaves as an
     * empty drawable: it draws nothing, has no intrinsic size, is not stateful and is transparent.
     */
    public Drawable inner;
    public final DrawableConstantState state;
    /**
     * Each forwarded call goes through this wrapper's own callback, so while the wrapper has no
     * callback set, the inner drawable's redraw and frame requests are dropped.
     */
    public final Drawable.Callback innerCallback = new Drawable.Callback() {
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

    public WrappedDrawable(DrawableConstantState state) {
        this.state = state;
    }

    @Override
    public void draw(Canvas canvas) {
        if (inner != null) {
            inner.draw(canvas);
        }
    }

    /**
     * Keeps the inner drawable's bounds equal to the wrapper's; without this the inner drawable
     * would keep drawing at whatever bounds it had before.
     */
    @Override
    protected void onBoundsChange(Rect bounds) {
        if (inner != null) {
            inner.setBounds(bounds);
        }
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // True only when the inner drawable reports a change, which setState passes back to its
        // caller as the sign that a redraw is needed.
        return inner != null && inner.setState(state);
    }

    @Override
    public boolean isStateful() {
        return inner != null && inner.isStateful();
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 is the platform's value for "no intrinsic size", the same answer a drawable that
        // simply fills its bounds gives.
        return inner != null ? inner.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return inner != null ? inner.getIntrinsicHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        if (inner != null) {
            inner.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (inner != null) {
            inner.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return inner != null ? inner.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @Override
    public ConstantState getConstantState() {
        // Copies share the inner drawable's constant state through a new DrawableConstantState;
        // with no inner drawable, or one that has no constant state, null means the wrapper cannot
        // be copied this way.
        return inner != null && inner.getConstantState() != null ? new DrawableConstantState(0, inner.getConstantState()) : null;
    }
}
