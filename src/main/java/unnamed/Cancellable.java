/*
 * Interface for operations that can be cancelled and queried for whether they're running.
 */
package unnamed;

/**
 * A cancellable operation.
 */
public interface Cancellable {
    void cancel();
    boolean isRunning();
}
