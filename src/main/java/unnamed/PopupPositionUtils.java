/*
 * The text direction and alignment a popup copies from the view it drops down from; the
 * direction comes from ViewCompatHelper.
 */
package unnamed;

import android.view.View;

public abstract class PopupPositionUtils extends ViewCompatHelper {
    public static int getTextAlignment(View view) {
        return view.getTextAlignment();
    }
}
