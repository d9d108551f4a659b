/*
 * Receives a value produced in the background, on the thread of the handler it was posted to.
 */
package unnamed;

public interface ResultCallback {
    void accept(Object result);
}
