/*
 * Declares an accessor through which an object exposes its androidx lifecycle.
 */
package unnamed;

public interface HasLifecycle {
    androidx.lifecycle.a getLifecycle();
}
