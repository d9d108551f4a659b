/*
 * Where an item's view was at one moment of a layout change (its bounds), kept for the
 * change animations.
 */
package unnamed;

public class ItemInfo {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int changeFlags;

    public ItemInfo set(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        return this;
    }
}
