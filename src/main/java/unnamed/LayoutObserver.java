/*
 * Told each new window layout of the activity it watches.
 */
package unnamed;

public interface LayoutObserver {
    void onLayoutChanged(WindowLayoutState state);
}
