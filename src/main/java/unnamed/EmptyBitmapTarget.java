/*
 * A BitmapTarget of the given size that ignores every loaded bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

public final class EmptyBitmapTarget extends BitmapTarget {
    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
    }

    public EmptyBitmapTarget(int size) {
        super(size);
    }
}
