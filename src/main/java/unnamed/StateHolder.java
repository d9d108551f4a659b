/*
 * Something whose current state can be read, as a marker object compared by identity.
 */
package unnamed;

public interface StateHolder {
    Object currentState();
}
