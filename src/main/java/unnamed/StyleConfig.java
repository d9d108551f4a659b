/*
 * Layout config of a camera-screen style: area sizes (ContainerKind -> ElementSize, dp), anchored
 * areas (ContainerKind -> AnchorSpec), baseline sets by LayoutKind with a default one, and the
 * container layout configs (ContainerKind -> ChangeEvent) of the tagged areas. defaults() is the
 * plainest config pair: only the footer is anchored (its binding shows it only where the style
 * places it), so computeStyle places the preview, tip, settings, zoom and footer areas and the
 * other bars keep their own layout.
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
     * The portrait and landscape configs of the camera screen's style source. The footer hangs from
     * the window's bottom edge: its centre line lies past the window, where rg.f clamps it to the
     * bottom, and the footer's bottom sits on that line (alignment ordinal 2).
     */
    public static RangePair defaults() {
        HashMap sizes = new HashMap();
        sizes.put(ContainerKind.FOOTER_BAR, new ElementSize(360, 120));
        HashMap anchors = new HashMap();
        anchors.put(ContainerKind.FOOTER_BAR, new AnchorSpec(Anchor.LEFT, 0, 0, Anchor.CENTER));
        HashMap lines = new HashMap();
        lines.put(Anchor.CENTER, 100000);
        StyleConfig config = new StyleConfig(sizes, anchors, null, new BaselineSet(lines), new HashMap());
        return new RangePair(0, 0, config, config);
    }
}
