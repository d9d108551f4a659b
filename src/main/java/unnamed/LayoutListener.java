/*
 * Reacts to global layout passes to keep a popup matched to its anchor, with kind choosing how the
 * target is cast and handled. Spinner popups are shown once, and the listener then unregisters
 * itself. The other kinds re-show the popup while the anchor is still visible and dismiss it once
 * it is not. Only non-modal menus are re-shown, because modal ones return early.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    // Selects which popup kind the target is
    public final int kind;
    public final Object target;

    public LayoutListener(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        int n = this.kind;
        Object object = this.target;
        switch (n) {
            case 0: {
                SpinnerView spinnerView = (SpinnerView)object;
                if (!spinnerView.getInternalPopup().isShowing()) {
                    spinnerView.popup.show(PopupPositionUtils.getTextDirection(spinnerView), PopupPositionUtils.getTextAlignment(spinnerView));
                }
                // Removing this listener after the first pass makes it one-shot; a null observer
                // just skips the removal.
                ViewTreeObserver viewTreeObserver = spinnerView.getViewTreeObserver();
                if (viewTreeObserver == null) return;
                ViewTreeObserverHelper.removeListener(viewTreeObserver, this);
                return;
            }
            case 1: {
                PopupAdapter popupAdapter = (PopupAdapter)object;
                View view = popupAdapter.anchor;
                // getGlobalVisibleRect returns false when no part of the anchor is on screen. A
                // detached or scrolled-off anchor therefore dismisses the popup instead of
                // re-measuring its width.
                if (ViewCompatHelper.isAttached(view) && view.getGlobalVisibleRect(popupAdapter.visibleRect)) {
                    popupAdapter.computeContentWidth();
                    popupAdapter.show();
                    return;
                }
                popupAdapter.dismiss();
                return;
            }
            case 2: {
                CascadingPopup cascadingPopup = (CascadingPopup)object;
                ArrayList arrayList = cascadingPopup.showingMenus;
                // Nothing is done if the cascade is closed, holds no menus, or its first menu's
                // window is modal.
                if (!cascadingPopup.isShowing() || arrayList.size() <= 0 || ((MenuInfo)arrayList.get(0)).window.modal) return;
                View view = cascadingPopup.shownAnchorView;
                if (view != null && view.isShown()) {
                    int size = arrayList.size();
                    for (int index = 0; index < size; index++) {
                        ((MenuInfo)arrayList.get(index)).window.show();
                    }
                    return;
                }
                cascadingPopup.dismiss();
                return;
            }
        }
        StandardPopup standardPopup = (StandardPopup)object;
        MenuPopupList popupWindow = standardPopup.popupWindow;
        if (!standardPopup.isShowing() || popupWindow.modal) return;
        View view = standardPopup.shownAnchorView;
        if (view != null && view.isShown()) {
            popupWindow.show();
            return;
        }
        standardPopup.dismiss();
    }
}
