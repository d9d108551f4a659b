/*
 * Grid overlay setting as a feature value: off or on.
 */
package unnamed;

public enum GridMode implements FeatureValue {
    OFF,
    ON;
}
