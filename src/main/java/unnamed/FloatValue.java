/*
 * A float feature value (zoom factor, beauty level, sticker amount) with the range and step it
 * was made for. Two values are equal when all four numbers are, so the store sends an event only
 * for a real change.
 */
package unnamed;

import java.util.Objects;

public final class FloatValue implements FeatureValue {
    public final float value;
    public final float min;
    public final float max;
    public final float step;

    public FloatValue(float value, float min, float max, float step) {
        this.value = value;
        this.min = min;
        this.max = max;
        this.step = step;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FloatValue)) return false;
        FloatValue f = (FloatValue) o;
        return Float.compare(value, f.value) == 0 && Float.compare(min, f.min) == 0
                && Float.compare(max, f.max) == 0 && Float.compare(step, f.step) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, min, max, step);
    }

    @Override
    public String toString() {
        return Float.toString(value);
    }
}
