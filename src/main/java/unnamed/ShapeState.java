/*
 * The shared state of a ShapeAppearanceDrawable: the shape model, a corner radius that overrides
 * the model's corners when above 0, the colour list the shape is painted with (filled, or stroked
 * when strokeWidth is above 0), the tint, and the elevation overlay settings of the theme.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class ShapeState extends Drawable.ConstantState {
    public ShapeAppearanceModel shapeModel;
    public ElevationOverlayConfig elevationOverlay;
    public float cornerRadius;
    public ColorStateList color;
    public float strokeWidth;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public int alpha = 255;

    public ShapeState(ShapeAppearanceModel shapeModel) {
        this.shapeModel = shapeModel;
    }

    public ShapeState(ShapeState other) {
        shapeModel = other.shapeModel;
        elevationOverlay = other.elevationOverlay;
        cornerRadius = other.cornerRadius;
        color = other.color;
        strokeWidth = other.strokeWidth;
        tintList = other.tintList;
        tintMode = other.tintMode;
        alpha = other.alpha;
    }

    @Override
    public Drawable newDrawable() {
        return new ShapeAppearanceDrawable(new ShapeState(this));
    }

    @Override
    public int getChangingConfigurations() {
        return 0;
    }
}
