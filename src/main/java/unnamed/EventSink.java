/*
 * Receives events: onEvent gets a code and a value, onReset clears what the sink collected. A
 * named event such as "photo_taken" from the shutter is passed with accept, which hands it on as
 * an event of code 0 whose value is the name.
 */
package unnamed;

public interface EventSink {
    void onReset();

    void onEvent(int code, Object value);

    default void accept(String name) {
        onEvent(0, name);
    }
}
