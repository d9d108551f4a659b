/*
 * The art styles, in the order ShaderFilter picks shaders and CameraFeature picks thumbnails by
 * ordinal. NONE leaves the image unchanged; no style is sold separately.
 */
package unnamed;

public enum ArtFilter implements FeatureValue {
    NONE("无"),
    BW("黑白"),
    SKETCH("素描"),
    COMIC("漫画"),
    OIL("油画"),
    WATERCOLOR("水彩"),
    FISHEYE("鱼眼"),
    BULGE("哈哈镜");

    public final String label;

    ArtFilter(String label) {
        this.label = label;
    }

    public final boolean isNone() {
        return this == NONE;
    }

    /** True when the style draws the input unchanged, so no filter stage is needed. */
    public final boolean isIdentity() {
        return this == NONE;
    }

    public final boolean requiresPurchase() {
        return false;
    }
}
