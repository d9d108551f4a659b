/*
 * Layout config of a camera-screen style: area sizes (ContainerKind -> ElementSize, dp), anchored
 * areas (ContainerKind -> AnchorSpec), baseline sets by LayoutKind with a default one, and the
 * container layout configs (ContainerKind -> ChangeEvent) of the tagged areas. defaults() is the
 * plainest config pair: the bottom bars stacked up from the window's bottom edge, the fast
 * function bar a column at the right edge above them, a left line that keeps the settings area
 * beside the zoom column, and a layout for each container; computeStyle places the preview, tip,
 * settings and zoom areas itself, and the tab bar keeps its own place at the top.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class StyleConfig {
    public final Map sizes;
    public final Map anchors;
    public final Map baselines;
    public final BaselineSet defaultBaseline;
    public final Map tags;

    public StyleConfig(Map sizes, Map anchors, Map baselines, BaselineSet defaultBaseline, Map tags) {
        this.sizes = sizes;
        this.anchors = anchors;
        this.baselines = baselines;
        this.defaultBaseline = defaultBaseline;
        this.tags = tags;
    }

    public ChangeEvent getChangeEvent(ContainerKind tag) {
        return (ChangeEvent) tags.get(tag);
    }

    /**
     * The portrait and landscape configs of the camera screen's style source. One line serves every
     * anchor: the centre line lies past the window, where anchorOffsets clamps it to the bottom edge, and
     * each bar hangs with its bottom on it (alignment ordinal 2) and marginY above it: the footer
     * at the bottom, the mode indicator above it and the effect bar above that, all as wide as the
     * window (-1), and on top the fast function bar as a 48 dp column at the right edge, short
     * enough to end below the tab bar on the start's 470 dp window. computeStyle centres the zoom
     * column at the left of the window, beside the fast function column; the left line, 48 dp in,
     * starts the settings area past the zoom badges, and the bars hang from the right edge so that
     * line does not move them. A single line cannot also hold the tab bar at the top of windows of
     * every height, so it keeps its own layout there. Layouts: the tab bar and the fast function
     * column split their entries to the two ends (style 3), the footer centres the shutter between
     * equal sides (4), the indicator lines its entries up (1), the effect bar's shown item fills it
     * (2), the bars horizontal (2) and the column vertical (1), with spacing; the settings rows
     * stack vertically (1).
     */
    public static RangePair defaults() {
        HashMap sizes = new HashMap();
        sizes.put(ContainerKind.FOOTER_BAR, new ElementSize(-1, 120));
        sizes.put(ContainerKind.INDICATOR_BAR, new ElementSize(-1, 40));
        sizes.put(ContainerKind.EFFECT_BAR, new ElementSize(-1, 80));
        sizes.put(ContainerKind.FAST_FUNCTION_BAR, new ElementSize(48, 168));
        HashMap anchors = new HashMap();
        anchors.put(ContainerKind.FOOTER_BAR, new AnchorSpec(Anchor.RIGHT, 0, 0, Anchor.CENTER));
        anchors.put(ContainerKind.INDICATOR_BAR, new AnchorSpec(Anchor.RIGHT, 0, -120, Anchor.CENTER));
        anchors.put(ContainerKind.EFFECT_BAR, new AnchorSpec(Anchor.RIGHT, 0, -160, Anchor.CENTER));
        anchors.put(ContainerKind.FAST_FUNCTION_BAR, new AnchorSpec(Anchor.RIGHT, 0, -240, Anchor.CENTER));
        HashMap lines = new HashMap();
        lines.put(Anchor.CENTER, 100000);
        lines.put(Anchor.LEFT, 48);
        HashMap tags = new HashMap();
        tags.put(ContainerKind.TAB_BAR, new ChangeEvent(3, 2, 16));
        tags.put(ContainerKind.FAST_FUNCTION_BAR, new ChangeEvent(3, 1, 16));
        tags.put(ContainerKind.FOOTER_BAR, new ChangeEvent(4, 2, 16));
        tags.put(ContainerKind.INDICATOR_BAR, new ChangeEvent(1, 2, 16));
        tags.put(ContainerKind.EFFECT_BAR, new ChangeEvent(2, 2, 16));
        tags.put(ContainerKind.SETTINGS, new ChangeEvent(1, 1, 12));
        StyleConfig config = new StyleConfig(sizes, anchors, null, new BaselineSet(lines), tags);
        return new RangePair(0, 0, config, config);
    }

    /**
     * Anchor lines of the camera screen's preview box in pixels: each entry of the baseline set
     * (Anchor to dp) is measured from the box's matching line (LEFT from its left edge, RIGHT back
     * from its right edge, CENTER down from its vertical centre) and kept inside the viewport.
     */
    public static java.util.HashMap anchorOffsets(BaselineSet baselines, Bounds box, Viewport viewport,
                                      java.util.Map sizes, int density) {
        java.util.HashMap offsets = new java.util.HashMap();
        if (baselines == null || box == null) return offsets;
        for (Object o : baselines.entries.entrySet()) {
            java.util.Map.Entry e = (java.util.Map.Entry) o;
            Object anchor = e.getKey();
            int dp = Dimens.dpToPx(((Number) e.getValue()).intValue(), density);
            int value;
            int limit;
            if (anchor == Anchor.LEFT) {
                value = box.left + dp;
                limit = viewport.width;
            } else if (anchor == Anchor.RIGHT) {
                value = box.right - dp;
                limit = viewport.width;
            } else {
                value = (box.top + box.bottom) / 2 + dp;
                limit = viewport.height;
            }
            offsets.put(anchor, Math.max(0, Math.min(limit, value)));
        }
        return offsets;
    }
}
