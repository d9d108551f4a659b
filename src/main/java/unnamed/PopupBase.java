/*
 * Touch listener of a view that opens a popup: a press on the view starts the popup
 * (performItemClick), and the rest of that gesture is passed to the popup's list while it shows.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public abstract class PopupBase implements View.OnTouchListener {
    public final View src;
    public boolean forwarding;

    protected PopupBase(View src) {
        this.src = src;
    }

    public abstract Popup getDropDownAdapter();

    public abstract boolean performItemClick();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            forwarding = performItemClick();
            return forwarding;
        }
        if (!forwarding) {
            return false;
        }
        DropDownList list = getDropDownAdapter().getListView();
        if (list != null && list.isShown()) {
            // Moves the event from the source view's coordinates into the list's.
            int[] from = new int[2];
            int[] to = new int[2];
            src.getLocationOnScreen(from);
            list.getLocationOnScreen(to);
            MotionEvent copy = MotionEvent.obtainNoHistory(event);
            copy.offsetLocation(from[0] - to[0], from[1] - to[1]);
            list.onTouchEvent(copy);
            copy.recycle();
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            forwarding = false;
        }
        return true;
    }
}
