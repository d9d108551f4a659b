/*
 * Stand-in for the device's window sidecar extension (androidx.window.sidecar): the display
 * features that cross one window.
 */
package androidx.window.sidecar;

import java.util.ArrayList;
import java.util.List;

public final class SidecarWindowLayoutInfo {
    public List<SidecarDisplayFeature> displayFeatures = new ArrayList<>();
}
