/*
 * Bitmap helpers of the editor: decoding a photo by Uri upright (its EXIF orientation applied) and
 * no larger than the GL texture limit, rotating a bitmap, the folder of the camera's original
 * photos (named <timestamp>.jpg) and the timestamp of such a file.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils {
    /** Longest side the editor uploads as one texture. */
    public static final int MAX_SIDE = 4096;

    private ImageUtils() {
    }

    /** Power-of-two sample size that brings the longer side to maxSide or below. */
    public static int sampleSize(int width, int height, int maxSide) {
        int sample = 1;
        while (Math.max(width, height) / sample > maxSide) sample *= 2;
        return sample;
    }

    public static int orientationDegrees(int exifOrientation) {
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    public static Bitmap loadBitmap(Context context, Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, MAX_SIDE);
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) return null;
            int degrees = 0;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in != null) {
                    degrees = orientationDegrees(new ExifInterface(in).getAttributeInt(
                            ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
                }
            } catch (IOException ignored) {
            }
            return rotateBitmap(bitmap, degrees);
        } catch (Exception e) {
            LogHelper.logFailure(e, new StringBuilder("bitmap load failed: "), "CC.Edit");
            return null;
        }
    }

    /** The bitmap turned clockwise by degrees; the same bitmap when no turn is needed. */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) bitmap.recycle();
        return rotated;
    }

    public static File photoDir(Context context) {
        return new File(context.getFilesDir(), "originals");
    }

    /** The timestamp that names an original photo (1700000000000.jpg), or null for other names. */
    public static Long timestampOf(File file) {
        if (file == null) return null;
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String stem = dot > 0 ? name.substring(0, dot) : name;
        try {
            long ts = Long.parseLong(stem);
            return ts > 0 ? ts : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
