/*
 * XYZ (D65, Y = 0-100) to an opaque sRGB colour int: the inverse of Utils.SRGB_TO_XYZ, then the
 * sRGB transfer curve, each channel rounded and clamped to 0-255.
 */
package unnamed;

public final class ColorConvert {
    public static final float[][] XYZ_TO_SRGB = {
            {3.2413774f, -1.5376652f, -0.49885366f},
            {-0.9691452f, 1.8758853f, 0.041565856f},
            {0.055620935f, -0.20395525f, 1.0571799f}};

    private ColorConvert() {
    }

    public static int argbFromXyz(float x, float y, float z) {
        float[][] m = XYZ_TO_SRGB;
        int r = delinearized(m[0][0] * x + m[0][1] * y + m[0][2] * z);
        int g = delinearized(m[1][0] * x + m[1][1] * y + m[1][2] * z);
        int b = delinearized(m[2][0] * x + m[2][1] * y + m[2][2] * z);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    /** Linear light 0-100 to an 8-bit sRGB channel. */
    public static int delinearized(float linear) {
        float n = linear / 100.0f;
        float v = n <= 0.0031308f ? n * 12.92f : 1.055f * (float) Math.pow(n, 1.0 / 2.4) - 0.055f;
        return Math.max(0, Math.min(255, Math.round(v * 255.0f)));
    }
}
