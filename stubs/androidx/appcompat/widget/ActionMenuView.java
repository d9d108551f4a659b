/*
 * Stand-in for appcompat's ActionMenuView as the app calls it: the row of a toolbar's action
 * items, with its popup presenter (u) and the menu presenter that item clicks go to (z).
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import unnamed.MenuPresenter;
import unnamed.PopupPresenter;

public class ActionMenuView extends LinearLayout {
    public PopupPresenter u;
    public MenuPresenter z;

    public ActionMenuView(Context context) {
        super(context);
    }

    public PopupPresenter getPresenter() {
        return u;
    }
}
