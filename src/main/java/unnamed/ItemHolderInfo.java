/*
 * The edges of a view holder's item view at one moment of a layout, kept before and after a
 * layout so that the item animator can move an item from its old place to its new one.
 */
package unnamed;

import android.view.View;

public final class ItemHolderInfo {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public ItemHolderInfo setFrom(LayoutViewHolder holder) {
        View view = holder.itemView;
        this.left = view.getLeft();
        this.top = view.getTop();
        this.right = view.getRight();
        this.bottom = view.getBottom();
        return this;
    }
}
