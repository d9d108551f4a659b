/*
 * Mutable parts of a Placement; sizes default to wrap content.
 */
package unnamed;

public final class PlacementBuilder {
    public int width = -2;
    public int height = -2;
    public int leftMargin;
    public int topMargin;
    public int rightMargin;
    public int bottomMargin;
    public int gravity;
}
