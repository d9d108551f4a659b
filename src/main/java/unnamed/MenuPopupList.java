/*
 * Drop-down popup that shows a menu. A modal one takes focus (and is not re-laid out by its
 * layout listener); a non-modal one leaves focus with the window below.
 */
package unnamed;

import android.content.Context;

public class MenuPopupList extends DropDownPopup {
    public boolean modal;

    public MenuPopupList(Context context) {
        super(context);
    }

    @Override
    public void show() {
        popupWindow.setFocusable(modal);
        super.show();
    }
}
