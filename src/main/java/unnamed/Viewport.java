/*
 * Mutable rectangle edges plus the LayoutViewHolder they belong to. As the area a style is computed
 * for, it also holds the portrait screen size (offsetX wide, offsetY tall), the top and bottom
 * insets and the usable width and height; a landscape style is computed for offsetY by offsetX.
 */
package unnamed;

/**
 * A rectangle together with the view holder it belongs to.
 */
public final class Viewport {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public LayoutViewHolder bounds;
    public int offsetX;
    public int offsetY;
    public int insetTop;
    public int insetBottom;
    public int width;
    public int height;

    public Viewport() {
    }

    public Viewport(int offsetX, int offsetY, int insetTop, int insetBottom, int width, int height) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.insetTop = insetTop;
        this.insetBottom = insetBottom;
        this.width = width;
        this.height = height;
        this.right = width;
        this.bottom = height;
    }
}
