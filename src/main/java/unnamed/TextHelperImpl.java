/*
 * The per-view part of a text view's emoji helper: all-caps and the emoji switch.
 */
package unnamed;

public interface TextHelperImpl {
    void setAllCaps(boolean allCaps);

    void setEnabled(boolean enabled);
}
