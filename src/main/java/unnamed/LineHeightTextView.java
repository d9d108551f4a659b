/*
 * Text view that applies a line height taken from the text appearance style whenever
 * setTextAppearance is called. This happens only if the theme flag textAppearanceLineHeightEnabled
 * resolves to true, which is also its default. The style's attributes at indices 1 and 2 are tried
 * in that order, and a negative result leaves the line height unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.pelvaren.colorcamera.R;

public final class LineHeightTextView extends BaseTextView {
    public LineHeightTextView(Context context, AttributeSet properties, int defStyle) {
        super(context, properties, defStyle);
    }

    /**
     * Returns the first non-negative dimension among the given indices, or -1 when none resolves.
     * The loop stops as soon as one is found, so earlier indices take priority over later ones.
     */
    public static int resolveDimensionPixelSize(Context context, TypedArray properties, int... indices) {
        int dimensionPixelSize = -1;
        for (int i = 0; i < indices.length && dimensionPixelSize < 0; i++) {
            int index = indices[i];
            TypedValue value = new TypedValue();
            // Type 2 is a reference to a theme attribute, resolved against the current theme.
            if (properties.getValue(index, value) && value.type == 2) {
                TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{value.data});
                dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, -1);
                // The temporary styled array is recycled right after its single dimension is read.
                obtainStyledAttributes.recycle();
            } else {
                dimensionPixelSize = properties.getDimensionPixelSize(index, -1);
            }
        }
        return dimensionPixelSize;
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (TextureUtil.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(resId, StyleableAttrs.textAppearance);
            // A value of -1 here means neither attribute gave a dimension.
            int resolveDimensionPixelSize = resolveDimensionPixelSize(getContext(), obtainStyledAttributes, 1, 2);
            obtainStyledAttributes.recycle();
            if (resolveDimensionPixelSize >= 0) {
                setLineHeight(resolveDimensionPixelSize);
            }
        }
    }
}
