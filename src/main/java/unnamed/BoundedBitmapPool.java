/*
 * The application's bitmap pool (a BasePool of the given number of bitmaps).
 */
package unnamed;

public final class BoundedBitmapPool extends BasePool {
    public BoundedBitmapPool(int maxSize) {
        super(maxSize);
    }
}
