/*
 * The containers of the camera screen that item views are placed in: each one is a registered
 * container root, a key of the feature order and the location of a render binding. The same
 * constants tag the areas that MultiTypeEncoder.computeStyle places.
 */
package unnamed;

public enum ContainerKind {
    PREVIEW_AREA,
    TAB_BAR,
    FAST_FUNCTION_BAR,
    INDICATOR_BAR,
    FOOTER_BAR,
    TIP_AREA,
    EFFECT_BAR,
    SETTINGS,
    ZOOM_AREA;
}
