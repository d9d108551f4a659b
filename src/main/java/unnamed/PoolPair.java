/*
 * The bitmap pool and the array pool that a frame decoder takes its buffers from and gives them
 * back to (either may be null: buffers are then just dropped).
 */
package unnamed;

public final class PoolPair {
    public final Object bitmapPool;
    public final Object arrayPool;

    public PoolPair(BitmapPool bitmapPool, ArrayPool arrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }
}
