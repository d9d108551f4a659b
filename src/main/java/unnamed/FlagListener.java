/*
 * Hears a changed boolean flag (the inverted state of a skin).
 */
package unnamed;

public interface FlagListener {
    void onFlagChanged(boolean value);
}
