/*
 * The lifecycle events an owner goes through, sent to a lifecycle registry (which matches them by
 * name).
 */
package unnamed;

public enum LifecycleEvent {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
    ON_ANY
}
