/*
 * Gives a bitmap back to a bitmap pool when its holder is recycled.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapRecycler {
    void recycle(BitmapPool bitmapPool, Bitmap bitmap);
}
