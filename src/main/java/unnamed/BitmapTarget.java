/*
 * Receiver of a loaded bitmap at a fixed square size (width and height both size).
 */
package unnamed;

import android.graphics.Bitmap;

public abstract class BitmapTarget {
    public final int width;
    public final int height;

    public BitmapTarget(int size) {
        this.width = size;
        this.height = size;
    }

    public abstract void onBitmapLoaded(Bitmap bitmap);
}
