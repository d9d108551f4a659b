/*
 * Receives values one at a time.
 */
package unnamed;

public interface ValueConsumer {
    void accept(Object value);
}
