/*
 * Layout config of a camera-screen style: area sizes (ContainerKind -> ElementSize, dp), anchored
 * areas (ContainerKind -> AnchorSpec), baseline sets by LayoutKind with a default one, and the
 * container layout configs (ContainerKind -> ChangeEvent) of the tagged areas.
 */
package unnamed;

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
}
