/*
 * Set of allowed feature values with a way to map any value into it; by default coerce simply
 * calls coerceOrFallback.
 */
package unnamed;

public interface ValueDomain {

    boolean contains(FeatureValue value);

    FeatureValue coerceOrFallback(FeatureValue value);

    default FeatureValue coerce(FeatureValue value) {
        return coerceOrFallback(value);
    }
}
