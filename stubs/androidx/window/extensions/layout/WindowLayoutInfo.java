/*
 * Stand-in for the device's window extensions (androidx.window.extensions.layout): the display
 * features that cross one window; empty on a device without a fold.
 */
package androidx.window.extensions.layout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WindowLayoutInfo {
    private final List<DisplayFeature> displayFeatures;

    public WindowLayoutInfo(List<DisplayFeature> displayFeatures) {
        this.displayFeatures = Collections.unmodifiableList(new ArrayList<>(displayFeatures));
    }

    public List<DisplayFeature> getDisplayFeatures() {
        return displayFeatures;
    }
}
