/*
 * A computed screen style: its kind (the UI style asked for), level (the orientation it was laid
 * out for) and variant (the request flags), with the placements, view configs, preview map and
 * the tags each panel mode hides, as MultiTypeEncoder.computeStyle builds them.
 */
package unnamed;

import java.util.Map;

public final class StyleResult {
    public final Object kind;
    public final int level;
    public final int variant;
    public final Map placements;
    public final Map viewConfigs;
    public final Map previewMap;
    public final Map panelTags;

    public StyleResult(Object kind, int level, int variant, Map placements, Map viewConfigs,
                       Map previewMap, Map panelTags) {
        this.kind = kind;
        this.level = level;
        this.variant = variant;
        this.placements = placements;
        this.viewConfigs = viewConfigs;
        this.previewMap = previewMap;
        this.panelTags = panelTags;
    }
}
