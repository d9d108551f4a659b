/*
 * A cell of the share sheet's grid: the label and icon it shows and what a tap on it does.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ShareTargetItem {
    CharSequence getLabel();

    Drawable getIcon();

    void pick();
}
