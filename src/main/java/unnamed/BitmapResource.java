/*
 * A Bitmap as a loaded resource. Recycling gives the bitmap back to the pool it came from; a
 * resource made without a pool does not own its bitmap and leaves it alone.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapResource implements FrameState, Preparable {
    public final BitmapPool pool;
    public final Bitmap bitmap;

    public BitmapResource(BitmapPool pool, Bitmap bitmap) {
        this.pool = pool;
        this.bitmap = ColorStateLists.checkNotNull(bitmap, "Bitmap must not be null");
    }

    /** A resource for the bitmap, or null for a null bitmap. */
    public static BitmapResource obtain(BitmapPool pool, Bitmap bitmap) {
        return bitmap == null ? null : new BitmapResource(pool, bitmap);
    }

    @Override
    public Object get() {
        return this.bitmap;
    }

    @Override
    public Class getResourceClass() {
        return Bitmap.class;
    }

    @Override
    public int getSize() {
        return ThemeProvider.bitmapByteSize(this.bitmap);
    }

    @Override
    public void recycle() {
        if (this.pool != null) {
            this.pool.put(this.bitmap);
        }
    }

    @Override
    public void prepare() {
        this.bitmap.prepareToDraw();
    }
}
