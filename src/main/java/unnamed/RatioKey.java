/*
 * The picture shapes that the camera controller and the layout work with; AspectRatio wraps each
 * one as a feature value. The controller picks the ratio by ordinal (1:1, 4:3, 16:9, then the
 * screen's), so the order is fixed.
 */
package unnamed;

public enum RatioKey {
    RATIO_1_1,
    RATIO_4_3,
    RATIO_16_9,
    FULL;
}
