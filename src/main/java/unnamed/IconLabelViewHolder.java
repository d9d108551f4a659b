/*
 * Holds the icon image and text label of a frame layout, passing the layout up to LayoutViewHolder
 * so callers can reach both views directly.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class IconLabelViewHolder extends LayoutViewHolder {
    public final ImageView icon;
    public final TextView label;

    public IconLabelViewHolder(FrameLayout layout, ImageView imageView, TextView textView) {
        super(layout);
        this.icon = imageView;
        this.label = textView;
    }
}
