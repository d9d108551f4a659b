/*
 * Builds and updates a button's background as a RippleDrawable whose content is an InsetDrawable
 * around a two-layer LayerDrawable, fill below outline, with a separate mask. rebuildBackground
 * assembles that tree from the color, stroke, corner and inset fields, so they must be set first.
 * The getters navigate the tree by layer index and return null until it exists. updateShapeModel,
 * updatePadding and updateColors push later changes into the existing layers.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.pelvaren.colorcamera.R;


public final class ButtonBackgroundHelper {
    public final ButtonView view;
    public ShapeAppearanceModel shapeModel;
    public PorterDuff.Mode tintMode;
    public ColorStateList tintList;
    public ColorStateList strokeColor;
    public int strokeWidth;
    public ColorStateList rippleColor;
    public RippleDrawable rippleDrawable;
    public int cornerRadius;
    /**
     * Insets around the shapes inside the ripple; changing insetTop or insetBottom through
     * updatePadding moves the view padding with them.
     */
    public int insetTop;
    public int insetBottom;
    public int insetStart;
    public int insetEnd;
    public boolean checked;
    public boolean checkable = false;
    public ShapeAppearanceDrawable maskDrawable;
    public int pendingWidth;
    public boolean useElevationOverlay = false;
    public boolean stateful = true;
    public boolean backgroundReady = false;

    public ButtonBackgroundHelper(ButtonView view, ShapeAppearanceModel shapeModel) {
        this.view = view;
        this.shapeModel = shapeModel;
    }

    /**
     * A RippleDrawable built with a mask has two layers, content at 0 and mask at 1, so after
     * rebuildBackground this returns the mask layer; a third layer, if present, is returned
     * instead.
     */
    public final ShapeAppearanceDrawable getInnerShape() {
        LayerDrawable layers = rippleDrawable;
        if (layers != null && layers.getNumberOfLayers() > 1) {
            int numberOfLayers = rippleDrawable.getNumberOfLayers();
            LayerDrawable current = rippleDrawable;
            if (numberOfLayers > 2) {
                return (ShapeAppearanceDrawable) current.getDrawable(2);
            }
            return (ShapeAppearanceDrawable) current.getDrawable(1);
        }

        return null;
    }

    // layer 1 of the inset layer list is the stroked shape, layer 0 the surface fill
    public final ShapeAppearanceDrawable getBackgroundDrawable(boolean isInverted) {
        // Returns null until rebuildBackground has set rippleDrawable; otherwise the casts assume
        // the exact tree that method builds, with the InsetDrawable as ripple layer 0.
        LayerDrawable layers = rippleDrawable;
        if (layers != null && layers.getNumberOfLayers() > 0) {
            return (ShapeAppearanceDrawable) ((LayerDrawable) ((InsetDrawable) rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!isInverted ? 1 : 0);
        }

        return null;
    }

    public final void updateShapeModel(ShapeAppearanceModel shapeAppearanceModel) {
        // The field is stored first so a later rebuildBackground uses it; each layer is updated
        // only if the tree already exists.
        shapeModel = shapeAppearanceModel;
        if (getBackgroundDrawable(false) != null) {
            getBackgroundDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
        }

        if (getBackgroundDrawable(true) != null) {
            getBackgroundDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
        }

        if (getInnerShape() != null) {
            getInnerShape().setShapeAppearanceModel(shapeAppearanceModel);
        }

    }

    public final void updatePadding(int top, int bottom) {
        // Padding is read before rebuildBackground so the shift starts from the values held before
        // the new background is installed.
        int paddingStart = LayoutDirectionUtils.getPaddingStart(view);
        int paddingTop = view.getPaddingTop();
        int paddingEnd = LayoutDirectionUtils.getPaddingEnd(view);
        int paddingBottom = view.getPaddingBottom();
        // Old insets are kept so padding shifts by the difference: insetTop going from 4 to 10
        // with paddingTop 16 sets paddingTop to 22, keeping content the same distance inside the
        // inset background.
        int oldInsetTop = insetTop;
        int oldInsetBottom = insetBottom;
        insetBottom = bottom;
        insetTop = top;
        if (!backgroundReady) {
            rebuildBackground();
        }

        LayoutDirectionUtils.setPaddingRelative(view, paddingStart, paddingTop + top - oldInsetTop, paddingEnd, paddingBottom + bottom - oldInsetBottom);
    }

    public final void rebuildBackground() {
        ShapeAppearanceDrawable outlineDrawable = new ShapeAppearanceDrawable(shapeModel);
        Context context = view.getContext();
        outlineDrawable.state.elevationOverlay = new ElevationOverlayConfig(context);
        outlineDrawable.updateShape();
        DrawableTintUtils.setTintList(outlineDrawable, tintList);
        PorterDuff.Mode tintMode = this.tintMode;
        if (tintMode != null) {
            DrawableTintUtils.setTintMode(outlineDrawable, tintMode);
        }

        float cornerRadius = this.cornerRadius;
        ColorStateList strokeColor = this.strokeColor;
        outlineDrawable.state.cornerRadius = cornerRadius;
        outlineDrawable.invalidateSelf();
        ShapeState mutableConstantState = outlineDrawable.state;
        // strokeColor becomes the outline's state color; onStateChange runs only when the list
        // object changes, re-resolving the color for the current drawable state.
        if (mutableConstantState.color != strokeColor) {
            mutableConstantState.color = strokeColor;
            outlineDrawable.onStateChange(outlineDrawable.getState());
        }

        ShapeAppearanceDrawable fillDrawable = new ShapeAppearanceDrawable(shapeModel);
        // The fill is tinted 0 and colored with the surface color only when useElevationOverlay is
        // set, otherwise 0, which is fully transparent.
        fillDrawable.setTint(0);
        float fillRadius = this.cornerRadius;
        int surfaceColor = useElevationOverlay ? AppTheme.resolveColor(view, R.attr.colorSurface) : 0;

        fillDrawable.state.cornerRadius = fillRadius;
        fillDrawable.invalidateSelf();
        ColorStateList fillColor = ColorStateList.valueOf(surfaceColor);
        mutableConstantState = fillDrawable.state;
        if (mutableConstantState.color != fillColor) {
            mutableConstantState.color = fillColor;
            fillDrawable.onStateChange(fillDrawable.getState());
        }

        maskDrawable = new ShapeAppearanceDrawable(shapeModel);
        // -1 is opaque white (0xFFFFFFFF), so the ripple mask covers the full shape area.
        DrawableTintUtils.setTint(maskDrawable, -1);
        ColorStateList rippleColor = RippleColorUtil.sanitize(this.rippleColor);
        // Fill first, outline second: later LayerDrawable layers draw on top, and the getters
        // depend on this order.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{fillDrawable, outlineDrawable});
        InsetDrawable background = new InsetDrawable(layerDrawable, insetStart, insetTop, insetEnd, insetBottom);
        ShapeAppearanceDrawable maskDrawable = this.maskDrawable;
        RippleDrawable rippleDrawable = new RippleDrawable(rippleColor, background, maskDrawable);
        this.rippleDrawable = rippleDrawable;
        view.setInternalBackground(rippleDrawable);
        // Stroke width is applied after the tree is installed, through the same getter other
        // methods use; the outline then takes the view's current drawable state so its stroke
        // color matches pressed, checked or similar states at once.
        outlineDrawable = getBackgroundDrawable(false);
        if (outlineDrawable != null) {
            float strokeWidth = this.strokeWidth;
            ShapeState outlineState = outlineDrawable.state;
            if (outlineState.strokeWidth != strokeWidth) {
                outlineState.strokeWidth = strokeWidth;
                outlineDrawable.updateShape();
            }

            outlineDrawable.setState(view.getDrawableState());
        }

    }

    public final void updateColors() {
        // The first is layer 1, the stroked shape given strokeColor, and the second is layer 0,
        // given the surface color, the same assignment rebuildBackground makes.
        ShapeAppearanceDrawable outlineDrawable = getBackgroundDrawable(false);
        ShapeAppearanceDrawable fillDrawable = getBackgroundDrawable(true);
        if (outlineDrawable != null) {
            float cornerRadius = this.cornerRadius;
            ColorStateList strokeColor = this.strokeColor;
            outlineDrawable.state.cornerRadius = cornerRadius;
            outlineDrawable.invalidateSelf();
            ShapeState mutableConstantState = outlineDrawable.state;
            if (mutableConstantState.color != strokeColor) {
                mutableConstantState.color = strokeColor;
                outlineDrawable.onStateChange(outlineDrawable.getState());
            }

            if (fillDrawable != null) {
                float fillRadius = this.cornerRadius;
                int surfaceColor = useElevationOverlay ? AppTheme.resolveColor(view, R.attr.colorSurface) : 0;
                fillDrawable.state.cornerRadius = fillRadius;
                fillDrawable.invalidateSelf();
                ColorStateList fillColor = ColorStateList.valueOf(surfaceColor);
                mutableConstantState = fillDrawable.state;
                if (mutableConstantState.color != fillColor) {
                    mutableConstantState.color = fillColor;
                    fillDrawable.onStateChange(fillDrawable.getState());
                }
            }
        }

    }
}
