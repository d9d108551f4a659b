/*
 * Domain of float values from min to max in steps of step. A FloatValue is clamped into the range
 * and snapped to the nearest step; any other value falls back to min. The result carries this
 * domain's range and step.
 */
package unnamed;

import java.util.Objects;

public final class RangeDomain implements ValueDomain {
    public final float min;
    public final float max;
    public final float step;

    public RangeDomain(float min, float max, float step) {
        this.min = min;
        this.max = max;
        this.step = step;
    }

    @Override
    public boolean contains(FeatureValue value) {
        if (!(value instanceof FloatValue)) return false;
        float v = ((FloatValue) value).value;
        return v >= min && v <= max;
    }

    @Override
    public FeatureValue coerceOrFallback(FeatureValue value) {
        if (!(value instanceof FloatValue)) return new FloatValue(min, min, max, step);
        float v = ((FloatValue) value).value;
        if (Float.isNaN(v)) v = min;
        if (step > 0) v = min + Math.round((v - min) / step) * step;
        v = Math.max(min, Math.min(max, v));
        return new FloatValue(v, min, max, step);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RangeDomain)) return false;
        RangeDomain r = (RangeDomain) o;
        return Float.compare(min, r.min) == 0 && Float.compare(max, r.max) == 0
                && Float.compare(step, r.step) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(min, max, step);
    }

    @Override
    public String toString() {
        return "RangeDomain{min=" + min + ", max=" + max + ", step=" + step + "}";
    }
}
