/*
 * A menu shown in a single popup window, under the anchor view it was shown from.
 */
package unnamed;

import android.view.View;

public final class StandardPopup {
    public final MenuPopupList popupWindow;
    public View shownAnchorView;

    public StandardPopup(MenuPopupList popupWindow) {
        this.popupWindow = popupWindow;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            popupWindow.dismiss();
        }
    }
}
