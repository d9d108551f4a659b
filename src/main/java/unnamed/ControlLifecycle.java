/*
 * A lifecycle that control callbacks are attached to; pause hands the pause on to them.
 */
package unnamed;

public interface ControlLifecycle {
    void attach(ControlCallbacks callbacks);

    void pause(ControlCallbacks callbacks);
}
