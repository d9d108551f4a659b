/*
 * Holds the content view of an overlay; its parent is redrawn while the overlay animates.
 */
package unnamed;

import android.view.View;

public final class OverlayHolder {
    public final View contentView;

    public OverlayHolder(View contentView) {
        this.contentView = contentView;
    }
}
