/*
 * Base type of a shape's corner treatment (DefaultCorner is the plain one), and the decode of a
 * small thumbnail bitmap by Uri that EditTask posts to a view.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

public class StyleResolver {
    /** Decodes uri sampled down so that its longer side is about size pixels; null on failure. */
    public static Bitmap decodeBitmap(Activity activity, Uri uri, int size) {
        if (uri == null) return null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = ImageUtils.sampleSize(bounds.outWidth, bounds.outHeight, Math.max(1, size));
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            LogHelper.logFailure(e, new StringBuilder("thumbnail decode failed: "), "CC.ThumbLoader");
            return null;
        }
    }
}
