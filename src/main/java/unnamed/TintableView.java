/*
 * View with an icon tint list whose current drawable state is kept in drawableStateSet, so that
 * an animated icon can take the colour of the view's state.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintableView extends ImageView {
    public ColorStateList iconTint;
    public int[] drawableStateSet = new int[0];

    public TintableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        drawableStateSet = getDrawableState();
    }
}
