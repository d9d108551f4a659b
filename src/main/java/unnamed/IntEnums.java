/*
 * The render types of item views, kept as int codes 1..14 (0 is none): ordinal(code) is the
 * position in NAMES and name(code) its name. Codes 9 and 10 are the action renders (shutter, entry
 * icon) that the camera screen builds; the others are value renders that UiService builds.
 */
package unnamed;

public final class IntEnums {
    public static final String[] NAMES = {
            "RADIO", "POPUP", "SWITCH", "CAROUSEL", "SLIDER", "TOGGLE", "DIAL", "CHIPS",
            "SHUTTER", "ENTRY_ICON", "ENTRY", "INDICATOR", "SETTING_SWITCH", "SETTING_OPTIONS"};

    private IntEnums() {
    }

    public static int ordinal(int code) {
        return code - 1;
    }

    public static String name(int code) {
        return code >= 1 && code <= NAMES.length ? NAMES[code - 1] : "null";
    }
}
