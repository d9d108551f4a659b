/*
 * Mutable rectangle edges plus the LayoutViewHolder they belong to.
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
}
