/*
 * Marker for a value a camera feature can hold (flash mode, ratio, timer, a float amount, a LUT
 * ...); domains, value events and the value store pass values under this type.
 */
package unnamed;

public interface FeatureValue {
}
