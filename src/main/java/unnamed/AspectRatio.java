/*
 * Feature values for picture shape; each constant exposes its matching RatioKey through the public
 * ratio field.
 */
package unnamed;

/**
 * Aspect ratio values, each backed by a RatioKey.
 */
public enum AspectRatio implements FeatureValue {
    RATIO_4_3(RatioKey.RATIO_4_3),
    RATIO_1_1(RatioKey.RATIO_1_1),
    RATIO_16_9(RatioKey.RATIO_16_9),
    FULL(RatioKey.FULL);

    public final RatioKey ratio;

    AspectRatio(RatioKey ratio) {
        this.ratio = ratio;
    }
}
