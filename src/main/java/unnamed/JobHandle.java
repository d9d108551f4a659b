/*
 * A job whose state can be asked: isActive is true until it completes or is cancelled.
 */
package unnamed;

public interface JobHandle extends CancellableJob {
    boolean isActive();
}
