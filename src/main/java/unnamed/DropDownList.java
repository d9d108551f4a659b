/*
 * The list view inside a drop-down popup. While the list selection is hidden (the user is
 * touching rather than moving a selection with keys) no selector is drawn.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ListView;

public class DropDownList extends ListView {
    public boolean listSelectionHidden;

    public DropDownList(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (listSelectionHidden) {
            setSelection(INVALID_POSITION);
        }
        super.dispatchDraw(canvas);
    }
}
