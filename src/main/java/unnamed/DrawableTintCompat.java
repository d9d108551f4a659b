/*
 * Beside the tints of DrawableTintUtils, gives a drawable the layout direction of its view, so
 * mirrored drawables face the right way; returns whether the drawable changed.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class DrawableTintCompat extends DrawableTintUtils {
    public static boolean setLayoutDirection(Drawable drawable, int layoutDirection) {
        return drawable.setLayoutDirection(layoutDirection);
    }
}
