/*
 * Two-valued enum, START or END, with no other state.
 */
package unnamed;

public enum EdgePosition {
    START,
    END;
}
