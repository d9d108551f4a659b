/*
 * The controls of the camera screen that hold a value or an action: the feature targets that
 * CameraFeature registers and the action targets (shutter, album, camera switch, settings) that
 * the screen adds. Values, views and stored preferences are keyed by these constants; their names
 * form the preference keys (f.<NAME>[.<mode>]).
 */
package unnamed;

public enum ActiveTarget {
    ZOOM,
    BEAUTY,
    FLASH,
    GRID,
    MODE,
    RATIO,
    SKIN,
    STICKER,
    TIMER,
    FILTER_ART,
    FILTER_LUT,
    SHUTTER,
    ALBUM,
    CAMERA_SWITCH,
    SETTINGS;
}
