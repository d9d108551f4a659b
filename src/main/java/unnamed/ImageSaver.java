/*
 * Helpers for saving JPEGs into a DCIM subfolder through MediaStore. createValues builds the
 * insert values, using a relative path on Android 10 (Q) and later and an absolute file path
 * before it. notifyMediaScanner announces a file only on those older releases. writeExifParams
 * writes a parameter string into the saved image's EXIF afterwards, logging rather than throwing
 * on failure.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;

public abstract class ImageSaver {

    public static final String dcimDirectory = Environment.DIRECTORY_DCIM;

    public static ContentValues createValues(String prefix) {
        // Names have the form cc_<prefix><current epoch millis>.jpg.
        String name = "cc_" + prefix + System.currentTimeMillis() + ".jpg";
        ContentValues cv = new ContentValues();
        cv.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        cv.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cv.put(MediaStore.Images.Media.RELATIVE_PATH, getRelativePath());
        } else {
            // Before Q the absolute path goes in DATA, and getSaveDirectory creates the folder so
            // that path exists.
            cv.put(MediaStore.Images.Media.DATA,
                    new File(getSaveDirectory(), name).getAbsolutePath());
        }
        return cv;
    }

    public static File getSaveDirectory() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(dcimDirectory), "七颜相机");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static void notifyMediaScanner(Context context, Uri uri) {
        // From Q on, MediaStore indexes its own inserts, so no broadcast is sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return;
        try {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (Exception e) {
            AlbumTypeMapper.logFailure(e, new StringBuilder("scan broadcast: "), "CC.ImageSaver");
        }
    }

    public static String getRelativePath() {
        return AlbumTypeMapper.appendWrapped(new StringBuilder(), dcimDirectory, "/七颜相机");
    }

    public static void writeExifParams(Context context, Uri uri, String vibrancyParams) {
        if (vibrancyParams == null || vibrancyParams.isEmpty()) return;
        // Opened read-write because the EXIF data is rewritten in the existing file;
        // try-with-resources closes the descriptor even if writing throws.
        try (ParcelFileDescriptor pfd = context.getContentResolver()
                .openFileDescriptor(uri, "rw")) {
            if (pfd != null) {
                ExifWriter writer = new ExifWriter(pfd.getFileDescriptor());
                writer.writeParams(vibrancyParams);
                writer.commit();
                Log.d("CC.ImageSaver", "效果参数已写入 EXIF");
            }
        } catch (Exception e) {
            AlbumTypeMapper.logFailure(e, new StringBuilder("EXIF 参数写入失败（不影响照片）: "), "CC.ImageSaver");
        }
    }
}
