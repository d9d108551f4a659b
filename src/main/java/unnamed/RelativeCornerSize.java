/*
 * A corner size that is a fraction of the shorter side of the bounds. equals and hashCode compare
 * only that fraction.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class RelativeCornerSize implements CornerSize {
    public final float percent;

    public RelativeCornerSize(float percent) {
        this.percent = percent;
    }

    @Override
    public final float getCornerSize(RectF rectF) {
        // A 200x80 rect with percent 0.5 gives 40.
        return Math.min(rectF.width(), rectF.height()) * percent;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof RelativeCornerSize)) return false;

        // Because of the float ==, a NaN percent equals no other instance, only the same object.
        return this.percent == ((RelativeCornerSize)o).percent;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.percent)});
    }
}
