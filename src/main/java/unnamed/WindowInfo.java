/*
 * The window layout that the registry of activity listeners hands out and keeps as the last one
 * seen for an activity.
 */
package unnamed;

import java.util.List;

public final class WindowInfo extends WindowLayoutState {
    public WindowInfo(List features) {
        super(features);
    }
}
