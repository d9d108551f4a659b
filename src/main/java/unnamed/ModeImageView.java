/*
 * The icon view of option cells and popups: an ImageView whose selected state dims it when it is
 * disabled, so an unavailable option reads differently from an available one.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

public final class ModeImageView extends ImageView {
    public ModeImageView(Context context) {
        super(context);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.4f);
    }
}
