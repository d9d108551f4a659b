/*
 * Whether the zoom slider shows its collapsed row of level badges or its expanded dial.
 */
package unnamed;

public enum ExpandState {
    COLLAPSED,
    EXPANDED
}
