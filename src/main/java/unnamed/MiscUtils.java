/*
 * Small helpers of the asset sync: the asset types as an int kind (1 LUT, 2 STICKER, 3 FONT,
 * 4 CONFIG, 5 OTHER) with their names and folders, and hex encoding of a digest.
 */
package unnamed;

import java.util.Locale;

public final class MiscUtils {
    public static final int LUT = 1;
    public static final int OTHER = 5;
    private static final String[] NAMES = {"LUT", "STICKER", "FONT", "CONFIG", "OTHER"};

    private MiscUtils() {
    }

    /** The first count type kinds, 1 to count. */
    public static int[] enumValues(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) values[i] = i + 1;
        return values;
    }

    public static String enumName(int type) {
        if (type < 1 || type > NAMES.length) throw new IllegalArgumentException("asset type " + type);
        return NAMES[type - 1];
    }

    /** The kind of a type name; an unknown name gives OTHER. */
    public static int typeOf(String name) {
        for (int t : enumValues(NAMES.length)) {
            if (enumName(t).equalsIgnoreCase(name)) return t;
        }
        return OTHER;
    }

    /** The folder under the assets root: lut for LUTs, the lower-case type name otherwise. */
    public static String folderOf(int type) {
        return enumName(type).toLowerCase(Locale.ROOT);
    }

    public static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) sb.append(String.format(Locale.ROOT, "%02x", b & 0xff));
        return sb.toString();
    }
}
