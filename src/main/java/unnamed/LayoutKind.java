/*
 * Shape class of the camera screen's viewport, from computeStyle: portrait (P) or landscape (L)
 * large screens graded by the margin left beside the preview box. The declaration order matters:
 * computeStyle picks the default preview ratio (ordinals 2-3 16:9, 4-8 4:3, others 1:1) and turns
 * the boxes upright (ordinals 7-11) by ordinal.
 */
package unnamed;

public enum LayoutKind {
    LARGE_L_MID,
    LARGE_L_SHORT,
    LARGE_L_ULTRA_LONG,
    LARGE_L_LONG,
    LARGE_L_ULTRA_SHORT,
    LARGE_P_ULTRA_SHORT,
    LARGE_P_MID,
    LARGE_P_SHORT,
    LARGE_P_LONG,
    LARGE_P_ULTRA_LONG;
}
