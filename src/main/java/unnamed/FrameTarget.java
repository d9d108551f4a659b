/*
 * One decoded frame waiting for its turn to be shown: its bitmap and its index.
 */
package unnamed;

import android.graphics.Bitmap;

public final class FrameTarget {
    public final int index;
    public Bitmap frame;

    public FrameTarget(int index, Bitmap frame) {
        this.index = index;
        this.frame = frame;
    }
}
