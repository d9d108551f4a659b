/*
 * Layout config of a camera-screen style: area sizes (ContainerKind -> ElementSize, dp), anchored
 * areas (ContainerKind -> AnchorSpec), baseline sets by LayoutKind with a default one, and the
 * container layout configs (ContainerKind -> ChangeEvent) of the tagged areas. defaults() is the
 * plainest config pair: no anchored areas and no baselines, so computeStyle places the preview,
 * tip, settings and zoom areas and the bars keep their own layout.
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

    /** The portrait and landscape configs of the camera screen's style source. */
    public static RangePair defaults() {
        StyleConfig config = new StyleConfig(new HashMap(), new HashMap(), null, new BaselineSet(new HashMap()),
                new HashMap());
        return new RangePair(0, 0, config, config);
    }
}
