/*
 * State of the camera screen's containers for one style and one settings snapshot: entryFor gives
 * a container's binding state, its placement from the style and whether it shows. A container
 * shows as the style's view config says (shown when it has none), unless the settings switch it on
 * or off, and it is hidden while an active effect's panel tags list it. The preview area takes the
 * style's box of the chosen ratio. A container the style does not place keeps its own layout (no
 * entry).
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class StateSnapshot {
    public final StyleResult style;
    public final SettingsSnapshot settings;
    public final RatioKey ratio;

    public StateSnapshot(StyleResult style, SettingsSnapshot settings, RatioKey ratio) {
        this.style = style;
        this.settings = settings;
        this.ratio = ratio;
    }

    private Object placementOf(ContainerKind kind) {
        if (kind == ContainerKind.PREVIEW_AREA && ratio != null && style.previewMap != null
                && style.previewMap.get(ratio) instanceof Placement) {
            return style.previewMap.get(ratio);
        }
        return style.placements != null ? style.placements.get(kind) : null;
    }

    /** The container's state; null while there is no style or the style does not place it. */
    public StateEntry entryFor(ContainerKind kind) {
        if (style == null || !(placementOf(kind) instanceof Placement)) return null;
        ViewConfig config = style.viewConfigs != null ? (ViewConfig) style.viewConfigs.get(kind) : null;
        boolean visible = config == null || config.visible;
        if (settings != null) {
            Object on = settings.settings.get(kind);
            if (on != null) visible = Boolean.TRUE.equals(on);
            Map panelTags = style.panelTags;
            if (panelTags != null) {
                for (Object effect : settings.effects) {
                    Set tags = (Set) panelTags.get(effect);
                    if (tags != null && tags.contains(kind)) visible = false;
                }
            }
        }
        return new StateEntry(visible, (Placement) placementOf(kind));
    }
}
