/*
 * Background job of the camera screen's resume (kind 0): loads a thumbnail (size px) of the newest
 * photo or video of the app's own folder and hands it to the album entry of the footer (the view
 * tagged ALBUM under root) through CaptureLayoutUtils.setThumbnail.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Size;
import android.view.View;

import com.pelvaren.colorcamera.ui.CameraActivity;

import java.util.ArrayList;

public final class ThumbInitTask implements Runnable {
    public final View root;
    public final CameraActivity activity;
    public final int size;
    public final int kind;

    public ThumbInitTask(View root, CameraActivity activity, int size, int kind) {
        this.root = root;
        this.activity = activity;
        this.size = size;
        this.kind = kind;
    }

    @Override
    public void run() {
        String[] bucket = {"七颜相机"};
        ArrayList<MediaItem> items = MediaStoreQuery.query(activity, false, "bucket_display_name=?", bucket);
        items.addAll(MediaStoreQuery.query(activity, true, "bucket_display_name=?", bucket));
        if (items.isEmpty() || Build.VERSION.SDK_INT < 29) return;
        items.sort(new MediaDateComparator(0));
        Bitmap thumb;
        try {
            thumb = activity.getContentResolver().loadThumbnail(items.get(0).uri, new Size(size, size), null);
        } catch (Exception e) {
            return;
        }
        root.post(() -> CaptureLayoutUtils.setThumbnail(root, thumb));
    }
}
