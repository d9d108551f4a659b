/*
 * Reads elevation overlay settings from the context's theme once: the enabled flag, the overlay,
 * accent overlay and surface colors, and the display density.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

import com.pelvaren.colorcamera.R;

public final class ElevationOverlayConfig {
    /**
     * Math.round of 5.1000000000000005 gives 5.
     */
    public static final int DEFAULT_ELEVATION = (int) Math.round(5.1000000000000005);
    public final float density;
    public final boolean elevationOverlayEnabled;
    public final int overlayColor;
    public final int surfaceColor;
    public final int accentOverlayColor;

    public ElevationOverlayConfig(Context context) {
        this.elevationOverlayEnabled = TextureUtil.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        TypedValue overlayValue = TextureUtil.resolveTypedValue(context, R.attr.elevationOverlayColor);
        int overlay = 0;
        int accentOverlay = 0;
        int surface = 0;
        // A theme value pointing at a resource is resolved through ColorUtil, otherwise its inline
        // data is the color; a missing attribute leaves 0. The accent and surface colors below
        // follow the same rule.
        if (overlayValue != null) {
            overlay = overlayValue.resourceId != 0 ? ColorUtil.getColor(context, overlayValue.resourceId) : overlayValue.data;
        }
        this.overlayColor = overlay;
        TypedValue accentValue = TextureUtil.resolveTypedValue(context, R.attr.elevationOverlayAccentColor);
        if (accentValue != null) {
            accentOverlay = accentValue.resourceId != 0 ? ColorUtil.getColor(context, accentValue.resourceId) : accentValue.data;
        }
        this.accentOverlayColor = accentOverlay;
        TypedValue surfaceValue = TextureUtil.resolveTypedValue(context, R.attr.colorSurface);
        if (surfaceValue != null) {
            surface = surfaceValue.resourceId != 0 ? ColorUtil.getColor(context, surfaceValue.resourceId) : surfaceValue.data;
        }
        this.surfaceColor = surface;
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
