/*
 * Spinner whose choices drop down in a PopupAdapter: a click shows the popup with the spinner's
 * text direction and alignment, and the adapter set on the spinner fills the popup too.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.ListAdapter;

public class SpinnerView extends Spinner {
    public final PopupAdapter popup;

    public SpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.spinnerStyle, Spinner.MODE_DIALOG);
        popup = new PopupAdapter(context, this);
    }

    public PopupAdapter getInternalPopup() {
        return popup;
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        super.setAdapter(adapter);
        if (popup != null) {
            popup.adapter = (ListAdapter) adapter;
        }
    }

    @Override
    public boolean performClick() {
        if (!popup.isShowing()) {
            popup.show(PopupPositionUtils.getTextDirection(this), PopupPositionUtils.getTextAlignment(this));
        }
        return true;
    }
}
