/*
 * Runnable that updates a DropDownPopup. Mode 0 hides the list's selection and requests a new
 * layout. Any other mode shows the popup again when the list is attached, holds more items than it
 * has child views, and has no more children than maxItems.
 */
package unnamed;

import android.widget.PopupWindow;

public final class PopupUpdateTask implements Runnable {

    public final int mode;
    public final DropDownPopup popup;

    public PopupUpdateTask(DropDownPopup popup, int mode) {
        this.mode = mode;
        this.popup = popup;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        DropDownPopup popup = this.popup;
        switch (mode) {
            case 0: {
                DropDownList dd = popup.list;
                if (dd != null) {
                    dd.setListSelectionHidden(true);
                    dd.requestLayout();
                }
                return;
            }

            default: {
                DropDownList dd = popup.list;
                if (dd != null) {
                    if (ViewCompatHelper.isAttached(dd) && popup.list.getCount() > popup.list.getChildCount() && popup.list.getChildCount() <= popup.maxItems) {
                        // The input method mode is set before show so the re-shown popup uses it.
                        popup.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
                        popup.show();
                    }
                }
                return;
            }
        }
    }
}
