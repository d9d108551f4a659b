/*
 * Builds the editor's swipe list off the UI thread: every photo in MediaStore, newest first, with
 * the opened photo's position as the browse index. A photo not in the list leaves swiping off.
 */
package unnamed;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.pelvaren.colorcamera.ui.edit.EditActivity;

import java.util.ArrayList;

public final class LutListLoader implements Runnable {
    public final EditActivity activity;
    public final Uri uri;
    public final int kind;

    public LutListLoader(EditActivity activity, Uri uri, int kind) {
        this.activity = activity;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (uri == null) return;
        ArrayList<Uri> uris = new ArrayList<>();
        Uri base = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = activity.getContentResolver().query(base, new String[]{MediaStore.Images.Media._ID},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null) {
                while (cursor.moveToNext()) uris.add(ContentUris.withAppendedId(base, cursor.getLong(0)));
            }
        } catch (Exception e) {
            Log.w("CC.Edit", "browse list failed: " + e);
        }
        int index = uris.indexOf(uri);
        activity.runOnUiThread(() -> {
            activity.browseList.clear();
            if (index >= 0) activity.browseList.addAll(uris);
            activity.browseIndex = index;
            Log.d("CC.Edit", "browse list " + uris.size() + " idx=" + index);
        });
    }
}
