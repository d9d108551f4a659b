/*
 * Constants of the standard viewing conditions: the D65 white point (XYZ, Y = 100), the matrix
 * from XYZ to CAM16 cone responses, and the luminance of a mid-grey background (L* = 50).
 */
package unnamed;

public final class CieConstants {
    public static final float[] whitePoint = {95.047f, 100.0f, 108.883f};
    public static final float[][] matrix = Utils.XYZ_TO_CAM16RGB;

    private CieConstants() {
    }

    /** Relative luminance Y (0-100) of a background at L* = 50, about 18.42. */
    public static float adaptingLuminance() {
        return yFromLstar(50.0f);
    }

    /** CIE L* to Y: ((L* + 16) / 116)^3 above the linear segment, L* / 903.3 within it, times 100. */
    public static float yFromLstar(float lstar) {
        float fy = (lstar + 16.0f) / 116.0f;
        float kappa = 24389.0f / 27.0f;
        float cube = fy * fy * fy;
        return 100.0f * (lstar > 8.0f ? cube : lstar / kappa);
    }
}
