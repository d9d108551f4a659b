/*
 * The layout of a window: the display features (folds and hinges, as HardwareFoldingFeature)
 * that cross it, empty on a device without a fold. Equal when the feature lists are.
 */
package unnamed;

import java.util.List;

public class WindowLayoutState {
    public final List features;

    public WindowLayoutState(List features) {
        this.features = features;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WindowLayoutState && features.equals(((WindowLayoutState) o).features);
    }

    @Override
    public int hashCode() {
        return features.hashCode();
    }

    @Override
    public String toString() {
        return "WindowLayoutInfo{ DisplayFeatures[" + features + "] }";
    }
}
