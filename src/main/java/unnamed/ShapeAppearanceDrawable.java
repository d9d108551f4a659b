/*
 * Draws the shape of a ShapeAppearanceModel (a rectangle with its four corner sizes, or with one
 * corner radius when the state sets one) in the state's colour for the current drawable state:
 * filled, or as an outline when the state has a stroke width. A tint, when set, recolours it. The
 * outline of the shape is the view's outline, so it can serve as a ripple mask.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The constructor resolves the first colour; bounds changes and setShapeAppearanceModel rebuild
 * the path and radii through updateShape, and draw only fills or strokes that cached path with a
 * paint set up on each call. All settings live in the ShapeState, which getConstantState hands
 * out, so drawables made from it with newDrawable start from a copy.
 */
public final class ShapeAppearanceDrawable extends Drawable {
    public ShapeState state;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final RectF rect = new RectF();
    /**
     * Eight values, an x and a y radius per corner clockwise from top-left, as Path.addRoundRect
     * expects.
     */
    public final float[] radii = new float[8];
    /**
     * The colour picked from state.color for the current drawable state; 0 when there is no colour
     * list.
     */
    public int resolvedColor;
    public ColorFilter userFilter;

    public ShapeAppearanceDrawable(ShapeAppearanceModel model) {
        this(new ShapeState(model));
    }

    public ShapeAppearanceDrawable(ShapeState state) {
        this.state = state;
        // Resolves resolvedColor for the initial drawable state, so the first draw has a colour.
        onStateChange(getState());
    }

    public void setShapeAppearanceModel(ShapeAppearanceModel model) {
        state.shapeModel = model;
        updateShape();
    }

    /** Recomputes the path for the current bounds and stroke and redraws. */
    public void updateShape() {
        Rect b = getBounds();
        // Insetting by half the stroke keeps a stroked outline inside the bounds: a 4 px stroke on
        // 0,0,100,100 gives a path on 2,2,98,98.
        float inset = state.strokeWidth > 0 ? state.strokeWidth / 2f : 0f;
        rect.set(b.left + inset, b.top + inset, b.right - inset, b.bottom - inset);
        float tl, tr, br, bl;
        // A positive cornerRadius overrides the model; otherwise each corner size is resolved
        // against the inset rect, with 0 for a missing model or corner.
        if (state.cornerRadius > 0) {
            tl = tr = br = bl = state.cornerRadius;
        } else {
            ShapeAppearanceModel m = state.shapeModel;
            tl = size(m != null ? m.topLeftCornerSize : null);
            tr = size(m != null ? m.topRightCornerSize : null);
            br = size(m != null ? m.bottomRightCornerSize : null);
            bl = size(m != null ? m.bottomLeftCornerSize : null);
        }
        radii[0] = radii[1] = tl;
        radii[2] = radii[3] = tr;
        radii[4] = radii[5] = br;
        radii[6] = radii[7] = bl;
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        invalidateSelf();
    }

    public float size(CornerSize corner) {
        return corner != null ? corner.getCornerSize(rect) : 0f;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        updateShape();
    }

    @Override
    public boolean isStateful() {
        return (state.color != null && state.color.isStateful())
                || (state.tintList != null && state.tintList.isStateful());
    }

    @Override
    public boolean onStateChange(int[] drawableState) {
        ColorStateList list = state.color;
        int color = list != null ? list.getColorForState(drawableState, list.getDefaultColor()) : 0;
        boolean changed = color != resolvedColor;
        resolvedColor = color;
        // A tint list forces a redraw even when the colour is unchanged, because draw resolves the
        // tint against the new state.
        if (changed || state.tintList != null) invalidateSelf();
        return changed;
    }

    @Override
    public void setTintList(ColorStateList tint) {
        state.tintList = tint;
        invalidateSelf();
    }

    @Override
    public void setTintMode(PorterDuff.Mode mode) {
        // A null mode falls back to SRC_IN, the default ShapeState starts with.
        state.tintMode = mode != null ? mode : PorterDuff.Mode.SRC_IN;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(resolvedColor);
        // Scales the colour's own alpha by the drawable alpha: colour alpha 200 with setAlpha(128)
        // gives round(200*128/255) = 100.
        paint.setAlpha(Math.round(android.graphics.Color.alpha(resolvedColor) * state.alpha / 255f));
        if (state.strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(state.strokeWidth);
        } else {
            paint.setStyle(Paint.Style.FILL);
        }
        ColorFilter filter = userFilter;
        // A filter set through setColorFilter takes precedence; the tint applies only when none is
        // set.
        if (filter == null && state.tintList != null) {
            int tint = state.tintList.getColorForState(getState(), state.tintList.getDefaultColor());
            filter = new PorterDuffColorFilter(tint, state.tintMode);
        }
        paint.setColorFilter(filter);
        canvas.drawPath(path, paint);
    }

    @Override
    public void getOutline(Outline outline) {
        // The outline takes the top-left radius for all four corners.
        outline.setRoundRect(getBounds(), radii[0]);
    }

    @Override
    public void setAlpha(int alpha) {
        state.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        userFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public ConstantState getConstantState() {
        // Hands out the live state; newDrawable on it makes the copy.
        return state;
    }
}
