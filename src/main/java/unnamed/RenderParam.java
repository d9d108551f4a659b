/*
 * Value describing one render request: a target, a primary surface, a list of surfaces, a mode and
 * an option. equals and hashCode cover all five fields, so two requests built from the same parts
 * compare equal and hash alike.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class RenderParam {
    public final ActiveTarget featureId;
    public final RenderConfig surface;
    public final List surfaces;
    public final int mode;
    public final DelayedHandler config;

    public RenderParam(ActiveTarget featureId, RenderConfig surface, List surfaces, int mode, DelayedHandler config) {
        super();
        this.featureId = featureId;
        this.surface = surface;
        // The list is copied before wrapping, so later changes to the caller's list do not show
        // through.
        this.surfaces = Collections.unmodifiableList(new ArrayList(surfaces));
        this.mode = mode;
        this.config = config;
    }

    @Override
public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof RenderParam)) {
            return false;
        }

        RenderParam param = (RenderParam)other;
        // config is compared by reference rather than with equals.
        if(Objects.equals(this.featureId, param.featureId) && this.surface.equals(param.surface) && Objects.equals(this.surfaces, param.surfaces) && this.mode == param.mode && this.config == param.config) {
            return true;
        }
        else {
            return false;
        }
    }

    @Override
public final int hashCode() {
        return Objects.hash(new Object[]{this.featureId, this.surface, this.surfaces, AlbumTypeMapper.toInteger(this.mode), this.config});
    }

    @Override
public final String toString() {
        // Only featureId and surface are printed, so two unequal params can print the same text.
        return "RenderParam{featureId=" + this.featureId + ", surface=" + this.surface + "}";
    }
}
