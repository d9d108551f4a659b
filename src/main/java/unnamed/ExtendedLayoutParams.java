/*
 * Layout params that add gravity and flags fields. Only the width and height constructor sets
 * them, to gravity -1 and flags 0; the copy and attribute constructors leave both at the Java
 * default 0.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends LayoutParamsWrapper {
    public int flags;
    public int gravity;

    public ExtendedLayoutParams(int width, int height) {
        super(width, height);
        this.gravity = -1;
        this.flags = 0;
    }

    public ExtendedLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public ExtendedLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
