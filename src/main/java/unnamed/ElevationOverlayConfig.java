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

    public ElevationOverlayConfig(Context c) {
        this.elevationOverlayEnabled = TextureUtil.resolveBoolean(c, R.attr.elevationOverlayEnabled, false);
        TypedValue ovVal = TextureUtil.resolveTypedValue(c, R.attr.elevationOverlayColor);
        int ov = 0;
        int acOv = 0;
        int sf = 0;
        // A theme value pointing at a resource is resolved through ColorUtil, otherwise its inline
        // data is the color; a missing attribute leaves 0. The accent and surface colors below
        // follow the same rule.
        if (ovVal != null) {
            ov = ovVal.resourceId != 0 ? ColorUtil.getColor(c, ovVal.resourceId) : ovVal.data;
        }
        this.overlayColor = ov;
        TypedValue acVal = TextureUtil.resolveTypedValue(c, R.attr.elevationOverlayAccentColor);
        if (acVal != null) {
            acOv = acVal.resourceId != 0 ? ColorUtil.getColor(c, acVal.resourceId) : acVal.data;
        }
        this.accentOverlayColor = acOv;
        TypedValue sfVal = TextureUtil.resolveTypedValue(c, R.attr.colorSurface);
        if (sfVal != null) {
            sf = sfVal.resourceId != 0 ? ColorUtil.getColor(c, sfVal.resourceId) : sfVal.data;
        }
        this.surfaceColor = sf;
        this.density = c.getResources().getDisplayMetrics().density;
    }
}
