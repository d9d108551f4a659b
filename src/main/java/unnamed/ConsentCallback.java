/*
 * Receives the answer to a runtime-permission request (request code 101): granted or not.
 */
package unnamed;

public interface ConsentCallback {
    void accept(boolean granted);
}
