/*
 * Reference lines of the preview box that controls are placed against: its left and right edges
 * and its vertical centre.
 */
package unnamed;

public enum Anchor {
    LEFT,
    RIGHT,
    CENTER;
}
