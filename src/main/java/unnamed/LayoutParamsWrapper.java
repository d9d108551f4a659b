/*
 * Layout params of a RecyclerView child: margins plus the view holder the child belongs to, the
 * insets that item decorations add around it (decorInsets) and whether those insets must be
 * computed again (insetsDirty, set when the item changes or moves).
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class LayoutParamsWrapper extends ViewGroup.MarginLayoutParams {
    public LayoutViewHolder viewHolder;
    public final Rect decorInsets = new Rect();
    public boolean insetsDirty = true;

    public LayoutParamsWrapper(int width, int height) {
        super(width, height);
    }

    public LayoutParamsWrapper(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public LayoutParamsWrapper(ViewGroup.LayoutParams source) {
        super(source);
    }

    public LayoutParamsWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
