/*
 * Relative padding of a view (start and end follow its layout direction); the layout direction
 * itself comes from ViewCompatHelper.
 */
package unnamed;

import android.view.View;

public abstract class LayoutDirectionUtils extends ViewCompatHelper {
    public static int getPaddingStart(View view) {
        return view.getPaddingStart();
    }

    public static int getPaddingEnd(View view) {
        return view.getPaddingEnd();
    }

    public static void setPaddingRelative(View view, int start, int top, int end, int bottom) {
        view.setPaddingRelative(start, top, end, bottom);
    }
}
