/*
 * A coroutine launched on its own (fire and forget): a LaunchedCoroutine whose failures are not
 * handed to a caller.
 */
package unnamed;

public final class StandaloneTask extends LaunchedCoroutine {
    public StandaloneTask(ExecutionContext context, boolean active) {
        super(context, active);
    }

    @Override
    public String toString() {
        return "StandaloneCoroutine{" + (isActive() ? "Active" : cancelled ? "Cancelled" : "New") + "}";
    }
}
