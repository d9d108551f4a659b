/*
 * A ReleasableCache whose reset closes the cached values when closeOnReset is set.
 */
package unnamed;

public final class SimpleReleasableCache extends ReleasableCache {
    public final boolean closeOnReset;

    public SimpleReleasableCache(boolean closeOnReset) {
        this.closeOnReset = closeOnReset;
    }

    @Override
    public void onReset() {
        if (closeOnReset) {
            for (Object value : entries.values()) closeQuietly(value);
        }
        entries.clear();
        keys.clear();
    }
}
