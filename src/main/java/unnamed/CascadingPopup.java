/*
 * A menu shown as a cascade of popups, one MenuInfo per open submenu, first to last. It is
 * showing while its first popup is; dismiss closes them from the last to the first.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class CascadingPopup {
    public final ArrayList showingMenus = new ArrayList();
    public View shownAnchorView;

    public boolean isShowing() {
        return !showingMenus.isEmpty() && ((MenuInfo) showingMenus.get(0)).window.isShowing();
    }

    public void dismiss() {
        for (int i = showingMenus.size() - 1; i >= 0; i--) {
            MenuPopupList window = ((MenuInfo) showingMenus.get(i)).window;
            if (window.isShowing()) {
                window.dismiss();
            }
        }
        showingMenus.clear();
    }
}
