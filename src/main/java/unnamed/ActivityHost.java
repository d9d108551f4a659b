/*
 * The host object of an activity's child managers, as image loading reads it from the activity's
 * host controller.
 */
package unnamed;

public final class ActivityHost {
    public final HostManager manager = new HostManager();
}
