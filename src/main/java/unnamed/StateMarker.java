/*
 * A named state marker, compared by identity; it prints as its name in angle brackets.
 */
package unnamed;

public final class StateMarker {
    public final String name;

    public StateMarker(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + this.name + ">";
    }
}
