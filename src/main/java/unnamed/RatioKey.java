/*
 * The picture shapes that the camera controller and the layout work with; AspectRatio wraps each
 * one as a feature value.
 */
package unnamed;

public enum RatioKey {
    RATIO_4_3,
    RATIO_1_1,
    RATIO_16_9,
    FULL;
}
