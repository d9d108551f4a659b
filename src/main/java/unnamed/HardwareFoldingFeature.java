/*
 * A fold or hinge that crosses a window: its bounds, its type (FoldState.FOLD or HINGE) and its
 * state (FoldState.FLAT or HALF_OPENED). of builds one from the extension's codes (type 1 fold,
 * 2 hinge; state 1 flat, 2 half opened) and gives null for a feature a valid device does not
 * report: an unknown code, empty bounds, a fold that is not a line, or bounds that touch neither
 * the left nor the top edge.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Objects;

public final class HardwareFoldingFeature {
    public final Rect bounds;
    public final FoldState type;
    public final FoldState state;

    public HardwareFoldingFeature(Rect bounds, FoldState type, FoldState state) {
        this.bounds = bounds;
        this.type = type;
        this.state = state;
    }

    public static HardwareFoldingFeature of(Rect bounds, int type, int state) {
        FoldState featureType = type == 1 ? FoldState.FOLD : type == 2 ? FoldState.HINGE : null;
        FoldState featureState = state == 1 ? FoldState.FLAT : state == 2 ? FoldState.HALF_OPENED : null;
        if (featureType == null || featureState == null) {
            return null;
        }
        if (bounds.width() == 0 && bounds.height() == 0) {
            return null;
        }
        if (type == 1 && bounds.width() != 0 && bounds.height() != 0) {
            return null;
        }
        if (bounds.left != 0 && bounds.top != 0) {
            return null;
        }
        return new HardwareFoldingFeature(new Rect(bounds), featureType, featureState);
    }

    /** True for a hinge, and for a fold that is half opened. */
    public boolean isSeparating() {
        return type == FoldState.HINGE || state == FoldState.HALF_OPENED;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof HardwareFoldingFeature)) {
            return false;
        }
        HardwareFoldingFeature other = (HardwareFoldingFeature) o;
        return bounds.equals(other.bounds) && type == other.type && state == other.state;
    }

    @Override
    public int hashCode() {
        return Objects.hash(bounds, type.endpoint, state.endpoint);
    }

    @Override
    public String toString() {
        return "HardwareFoldingFeature { " + bounds + ", type=" + type + ", state=" + state + " }";
    }
}
