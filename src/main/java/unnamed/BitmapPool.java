package unnamed;

import android.graphics.Bitmap;

/**
 * Pool of re-usable {@link Bitmap}s.
 */
public interface BitmapPool {

  /** Returns a bitmap with the given width, height and config. */
  Bitmap get(int width, int height, Bitmap.Config config);

  /** Returns a bitmap with the given width, height and config. */
  Bitmap getDirty(int width, int height, Bitmap.Config config);

  /** Adds the given {@link Bitmap} to the pool. */
  void put(Bitmap bitmap);

  /** Reduces the memory used by this pool for the given level. */
  void trimMemory(int level);

  /** Empties the pool. */
  void clearMemory();
}
