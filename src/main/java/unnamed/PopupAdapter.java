/*
 * The drop-down popup of a SpinnerView. computeContentWidth makes the popup as wide as the
 * widest item (at least as wide as the anchor); show with a text direction and alignment applies
 * them to the list, as the spinner's own.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class PopupAdapter extends DropDownPopup {
    public final Rect visibleRect = new Rect();

    public PopupAdapter(Context context, View anchor) {
        super(context);
        this.anchor = anchor;
    }

    public void computeContentWidth() {
        int width = anchor.getWidth();
        if (adapter != null) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            ViewGroup parent = new FrameLayout(context);
            for (int i = 0; i < adapter.getCount(); i++) {
                View itemView = adapter.getView(i, null, parent);
                if (itemView.getLayoutParams() == null) {
                    itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                itemView.measure(spec, spec);
                width = Math.max(width, itemView.getMeasuredWidth());
            }
        }
        popupWindow.setWidth(width);
    }

    public void show(int textDirection, int textAlignment) {
        show();
        list.setTextDirection(textDirection);
        list.setTextAlignment(textAlignment);
    }
}
