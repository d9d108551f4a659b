/*
 * View holder for an item layout that keeps its host plus the item's icon and label views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemViewHolder extends LayoutViewHolder {
    public final ItemHost host;
    public final ImageView icon;
    public final TextView label;

    /**
     * The icon arrives as a ModeImageView but is stored as a plain ImageView.
     */
    public ItemViewHolder(LinearLayout layout, ItemHost host, ModeImageView icon, TextView label) {
        super(layout);
        this.host = host;
        this.icon = icon;
        this.label = label;
    }
}
