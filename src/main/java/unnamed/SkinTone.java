/*
 * Skin (colour theme) of the camera controls as a feature value; label is the text of its option,
 * and MainViewPagerAdapter.fromTone gives the palette of each tone.
 */
package unnamed;

public enum SkinTone implements FeatureValue {
    YELLOW("暖黄"),
    WHITE("纯白"),
    BLUE("冰蓝"),
    PINK("樱粉");

    public final String label;

    SkinTone(String label) {
        this.label = label;
    }
}
