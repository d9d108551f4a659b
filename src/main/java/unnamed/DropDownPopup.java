/*
 * A list in a PopupWindow that drops down from an anchor view. show builds the DropDownList on
 * first use, gives it the adapter, and shows the window under the anchor or updates it in place
 * when it is already showing; maxItems bounds how many rows PopupUpdateTask lets it grow to.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public class DropDownPopup implements Popup {
    public final Context context;
    public final PopupWindow popupWindow;
    public DropDownList list;
    public ListAdapter adapter;
    public View anchor;
    public int maxItems = Integer.MAX_VALUE;

    public DropDownPopup(Context context) {
        this.context = context;
        this.popupWindow = new PopupWindow(context);
    }

    @Override
    public void show() {
        if (list == null) {
            list = new DropDownList(context);
            popupWindow.setContentView(list);
        }
        if (list.getAdapter() != adapter) {
            list.setAdapter(adapter);
        }
        if (popupWindow.isShowing()) {
            popupWindow.update(anchor, popupWindow.getWidth(), popupWindow.getHeight());
        } else {
            popupWindow.showAsDropDown(anchor);
        }
    }

    @Override
    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    @Override
    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public DropDownList getListView() {
        return list;
    }
}
