/*
 * What a camera-screen style is computed for: the UI style kind, the display orientation (the
 * rotation quarter, 1 and 3 landscape), flags (nonzero compacts the placements), the screen
 * density in dpi and the viewport area.
 */
package unnamed;

public final class StyleRequest {
    public final Object uiStyle;
    public final int orientation;
    public final int flags;
    public final int density;
    public final Viewport area;

    public StyleRequest(Object uiStyle, int orientation, int flags, int density, Viewport area) {
        this.uiStyle = uiStyle;
        this.orientation = orientation;
        this.flags = flags;
        this.density = density;
        this.area = area;
    }
}
