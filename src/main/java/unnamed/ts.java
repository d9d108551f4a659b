/*
 * The application's bitmap pool (a BasePool of the given number of bitmaps).
 */
package unnamed;

public final class ts extends BasePool {
    public ts(int maxSize) {
        super(maxSize);
    }
}
