/*
 * A transition step of an action mode, pointing at the ActionModeHost it shows the mode in.
 */
package unnamed;

public final class TransitionHolder {
    public final ActionModeHost host;

    public TransitionHolder(ActionModeHost host) {
        this.host = host;
    }
}
