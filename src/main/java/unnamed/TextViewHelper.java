/*
 * Wraps a TextView and forwards all-caps and enabled switches to the TextHelperImpl held by a
 * MultiTypeWrapper built around the same view.
 */
package unnamed;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

public final class TextViewHelper {
    public final TextView textView;

    public final MultiTypeWrapper wrapper;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
        this.wrapper = new MultiTypeWrapper(textView);
    }

    /**
     * The cast throws ClassCastException if the wrapper's delegate is of another type.
     */
    public final void setAllCaps(boolean allCaps) {
        ((TextHelperImpl) this.wrapper.delegate).setAllCaps(allCaps);
    }

    public final void setEnabled(boolean enabled) {
        ((TextHelperImpl) this.wrapper.delegate).setEnabled(enabled);
    }

    public final void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        boolean enabled;
        // Index 14 of the styled attributes defaults to true when absent; the TypedArray is
        // recycled in finally, even if reading throws, before setEnabled runs.
        TypedArray obtainStyledAttributes = this.textView.getContext().obtainStyledAttributes(attrs, AttrIds.textViewAttrs, defStyleAttr, 0);
        try {
            if (obtainStyledAttributes.hasValue(14)) {
                enabled = obtainStyledAttributes.getBoolean(14, true);
            } else {
                enabled = true;
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
        setEnabled(enabled);
    }
}
