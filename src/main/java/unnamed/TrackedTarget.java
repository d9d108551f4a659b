/*
 * A load target that follows its screen's lifecycle (through a LifecycleDispatcher).
 */
package unnamed;

public interface TrackedTarget extends ControlCallbacks {
}
