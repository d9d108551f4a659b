/*
 * Bitmap pool that keeps up to maxSize mutable bitmaps for reuse. get hands out a pooled bitmap of
 * the asked size and config cleared to transparent, getDirty a pooled one as it is (the caller
 * draws over all of it); both make a new bitmap when none fits. put keeps a bitmap while there is
 * room and recycles it otherwise.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;

public class BasePool implements BitmapPool {
    public int maxSize;
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();

    public BasePool(int maxSize) {
        this.maxSize = maxSize;
    }

    private synchronized Bitmap take(int width, int height, Bitmap.Config config) {
        for (int i = this.bitmaps.size() - 1; i >= 0; i--) {
            Bitmap bitmap = this.bitmaps.get(i);
            if (bitmap.getWidth() == width && bitmap.getHeight() == height && bitmap.getConfig() == config) {
                return this.bitmaps.remove(i);
            }
        }
        return null;
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        Bitmap bitmap = take(width, height, config);
        if (bitmap == null) {
            return Bitmap.createBitmap(width, height, config);
        }
        bitmap.eraseColor(Color.TRANSPARENT);
        return bitmap;
    }

    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        Bitmap bitmap = take(width, height, config);
        return bitmap != null ? bitmap : Bitmap.createBitmap(width, height, config);
    }

    @Override
    public synchronized void put(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        if (!bitmap.isMutable() || this.bitmaps.size() >= this.maxSize || this.bitmaps.contains(bitmap)) {
            if (!this.bitmaps.contains(bitmap)) {
                bitmap.recycle();
            }
            return;
        }
        this.bitmaps.add(bitmap);
    }

    /** Level 40 (background) and above empties the pool, 20 (UI hidden) halves it. */
    @Override
    public synchronized void trimMemory(int level) {
        if (level >= 40) {
            clearMemory();
        } else if (level >= 20) {
            while (this.bitmaps.size() > this.maxSize / 2) {
                this.bitmaps.remove(0).recycle();
            }
        }
    }

    @Override
    public synchronized void clearMemory() {
        for (Bitmap bitmap : this.bitmaps) {
            bitmap.recycle();
        }
        this.bitmaps.clear();
    }
}
