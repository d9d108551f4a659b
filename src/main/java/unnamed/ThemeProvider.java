/*
 * Static helpers shared by several parts: the colour scheme of the current app theme, the ART
 * profile format versions per Android release, bitmap byte sizes and the hash that image-loading
 * keys combine their fields with.
 */
package unnamed;

import android.graphics.Bitmap;

public abstract class ThemeProvider {
    /** Profile format versions ("001", "005", "009", "010", "015"), each NUL-terminated. */
    public static final byte[] versionForApi24 = {'0', '0', '1', 0};
    public static final byte[] versionForApi26 = {'0', '0', '5', 0};
    public static final byte[] versionForApi27 = {'0', '0', '9', 0};
    public static final byte[] versionForApi28 = {'0', '1', '0', 0};
    public static final byte[] versionForApi31 = {'0', '1', '5', 0};

    /**
     * The colours of the current AppTheme: accent for selections, its text on black; a selected
     * zoom badge's label is text-coloured on its accent fill.
     */
    public static ColorScheme current() {
        AppTheme theme = AppTheme.current();
        return new ColorScheme(theme.accentColor, theme.textColor, theme.textColor, theme.backgroundColor,
                theme.accentColor, theme.backgroundColor, theme.accentColor, 0x99000000);
    }

    public static int bytesPerPixel(Bitmap.Config config) {
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        switch (config) {
            case ALPHA_8:
                return 1;
            case RGB_565:
            case ARGB_4444:
                return 2;
            case RGBA_F16:
                return 8;
            default:
                return 4;
        }
    }

    /** The bytes the bitmap's pixels take, e.g. 100x50 ARGB_8888 gives 20000. */
    public static int bitmapByteSize(Bitmap bitmap) {
        if (bitmap.isRecycled()) {
            throw new IllegalStateException("Cannot obtain size for recycled Bitmap: " + bitmap
                    + "[" + bitmap.getWidth() + "x" + bitmap.getHeight() + "] " + bitmap.getConfig());
        }
        return bitmap.getAllocationByteCount();
    }

    /** Combines a value with the hash of an object (null counts as 0). */
    public static int hash(int value, Object object) {
        return (object == null ? 0 : object.hashCode()) * 31 + value;
    }
}
