/*
 * Media-store access and small platform checks. query lists the photos (or videos) that match a
 * selection, newest first; a missing provider or a failing query gives an empty list.
 * checkPermission asks the context; isAvailable tells whether the platform keeps per-app locales
 * (API 33); handleException hands a failure to the current thread's uncaught-exception handler.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;

public final class MediaStoreQuery {

    private MediaStoreQuery() {
    }

    public static ArrayList<MediaItem> query(Context context, boolean video, String selection, String[] args) {
        Uri collection = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = video
                ? new String[] {"_id", "datetaken", "date_added", "bucket_display_name", "_display_name", "duration"}
                : new String[] {"_id", "datetaken", "date_added", "bucket_display_name", "_display_name"};
        ArrayList<MediaItem> items = new ArrayList<>();
        try (Cursor c = context.getContentResolver().query(collection, projection, selection, args,
                "date_added DESC")) {
            while (c != null && c.moveToNext()) {
                long id = c.getLong(0);
                // Rows without a taken date fall back to the added date (seconds).
                long taken = c.isNull(1) ? c.getLong(2) * 1000L : c.getLong(1);
                long duration = video && !c.isNull(5) ? c.getLong(5) : 0L;
                items.add(new MediaItem(id, ContentUris.withAppendedId(collection, id), video, taken,
                        duration, c.getString(3), c.getString(4)));
            }
        } catch (Exception e) {
            Log.w("CC.Album", "media query failed (video=" + video + "): " + e.getMessage());
        }
        return items;
    }

    public static int checkPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static boolean isAvailable() {
        return Build.VERSION.SDK_INT >= 33;
    }

    public static void handleException(Object context, Throwable exception) {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(thread, exception);
        } else {
            Log.e("CC.Coroutine", "unhandled in " + context, exception);
        }
    }
}
