/*
 * Clears frame targets: a cleared target gives its bitmap back to the pool.
 */
package unnamed;

public final class TargetTracker {
    public final BitmapPool bitmapPool;

    public TargetTracker(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    public void clear(FrameTarget target) {
        if (target.frame != null && this.bitmapPool != null) {
            this.bitmapPool.put(target.frame);
        }
        target.frame = null;
    }
}
