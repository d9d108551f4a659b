/*
 * The per-activity app delegate that the back callbacks and the locale lookup use: its context,
 * and the popup it shows, if any. A back press closes that popup first and reports it handled.
 */
package unnamed;

import android.content.Context;
import android.widget.PopupWindow;

public class PopupViewHolder extends AppLocalesStore {
    public final Context context;
    public PopupWindow popup;

    public PopupViewHolder(Context context) {
        this.context = context;
    }

    public boolean handleBackPressed() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            popup = null;
            return true;
        }
        return false;
    }
}
