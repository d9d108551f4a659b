/*
 * Extends BaseLayoutParams with extra per-child flags and spacing values that are only declared
 * here. All three constructors forward unchanged to the base class, from explicit sizes, inflated
 * attributes or existing params.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class PopupLayoutParams extends BaseLayoutParams {


    public boolean expanded;

    public int gravity;

    public int spacing;

    public boolean pinned;

    public boolean wrapBefore;

    public boolean wrapAfter;

    public PopupLayoutParams(int width, int height) {
        super(width, height);
    }

    public PopupLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public PopupLayoutParams(ViewGroup.LayoutParams params) {
        super(params);
    }
}
