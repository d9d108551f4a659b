/*
 * Callback for a change of an int state (for example a sheet's or a camera's state constant).
 */
package unnamed;

public interface StateListener {
    void onStateChanged(int state);
}
