/*
 * Loads the photo the editor swiped to, off the UI thread, and installs it on the UI thread; a
 * failed load moves the browse index back by direction.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import com.pelvaren.colorcamera.ui.edit.EditActivity;

public final class BrowseImageTask implements Runnable {
    public final EditActivity activity;
    public final Uri uri;
    public final int direction;
    public final int kind;

    public BrowseImageTask(EditActivity activity, Uri uri, int direction, int kind) {
        this.activity = activity;
        this.uri = uri;
        this.direction = direction;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Bitmap bitmap = ImageUtils.loadBitmap(activity, uri);
        activity.runOnUiThread(new EditTask(activity, bitmap, uri, direction, 2));
    }
}
