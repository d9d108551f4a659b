/*
 * The icon of an action entry; it dims while the entry is disabled.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

public final class ActionIconView extends ImageView {

    public ActionIconView(Context context) {
        super(context);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.4f);
    }
}
