/*
 * One container's state: the binding state of its root (shown or not, and its placement) and,
 * for the settings snapshot, whether the container is switched on (enabled).
 */
package unnamed;

public final class StateEntry extends ContentHostState {
    public final boolean enabled;

    public StateEntry(boolean visible, LayoutSpec layoutSpec) {
        super(visible, layoutSpec);
        this.enabled = visible;
    }
}
