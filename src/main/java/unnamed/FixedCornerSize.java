/*
 * A corner size of a fixed number of pixels, whatever the bounds.
 */
package unnamed;

import android.graphics.RectF;

public final class FixedCornerSize implements CornerSize {
    public final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    @Override
    public final float getCornerSize(RectF bounds) {
        return size;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof FixedCornerSize && ((FixedCornerSize) o).size == size;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(size);
    }
}
