/*
 * Small shared helpers: the colour-science constants and sRGB linearisation that JchColor builds
 * on, and the notice sent when a new media item has been saved.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

public final class Utils {
    public static final float[][] SRGB_TO_XYZ = {
            {0.41233895f, 0.35762064f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.95034478f}};
    public static final float[][] XYZ_TO_CAM16RGB = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};
    public static final float[][] CAM16RGB_TO_XYZ = {
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.0158415f, -0.03412294f, 1.0499644f}};

    private Utils() {
    }

    /** An 8-bit sRGB channel as linear light from 0 to 100. */
    public static float linearized(int channel) {
        float n = channel / 255f;
        float linear = n <= 0.04045f ? n / 12.92f : (float) Math.pow((n + 0.055f) / 1.055f, 2.4f);
        return linear * 100f;
    }

    /** Tells MediaStore observers (the album) that uri was added. */
    public static void onMediaSaved(Context context, Uri uri) {
        if (uri == null) return;
        context.getContentResolver().notifyChange(uri, null);
        Log.d("CC.Sample", "media saved: " + uri);
    }
}
