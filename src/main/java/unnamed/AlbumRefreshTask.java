/*
 * Runs one of three album jobs chosen by kind. Kind 0 fits the grid's column count to its current
 * width. Kind 1 merges two media queries on one fixed bucket, sorts them and keeps the first ten
 * as a preview. Any other kind counts every image and video per bucket to build a source list.
 * Kind 0 changes the grid's layout manager directly. The two query jobs pass their results to
 * AlbumUiTask through runOnUiThread.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import com.pelvaren.colorcamera.ui.album.AlbumActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册后台任务，按 kind 分派。
 */
public final class AlbumRefreshTask implements Runnable {
    public final int kind;
    public final AlbumActivity activity;

    public AlbumRefreshTask(AlbumActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AlbumActivity activity = this.activity;
                int width = activity.gridView.getWidth();
                // A zero width means the grid has not been laid out yet, so the column count is
                // left as it is.
                if (width > 0) {
                    DisplayMetrics dm2 = activity.getResources().getDisplayMetrics();
                    int widthDp = (int) (width / dm2.density);
                    // Target cell size in dp grows with width: 125dp at 800dp and above, 110dp
                    // from 500dp, and 96dp below that.
                    int cellDp = widthDp >= 800 ? 125 : (widthDp >= 500 ? 110 : 96);
                    int cellPx = (int) (cellDp * dm2.density);
                    // Columns are the width divided by the cell size in pixels, rounded, with a
                    // minimum of 3. Example: 1080px at density 3 is 360dp, so the cell is 96dp =
                    // 288px, and 1080/288 = 3.75 rounds to 4.
                    int columns = Math.max(3, Math.round((float) width / cellPx));
                    GridLayoutManager lm = (GridLayoutManager) activity.gridView.getLayoutManager();
                    // The span count is set only when it changes, so an unchanged grid is not
                    // relaid out.
                    if (lm.getSpanCount() != columns) {
                        lm.setSpanCount(columns);
                        Log.d("CC.Album", "网格列数=" + columns + "（宽 " + widthDp + "dp）");
                    }
                }
                break;
            case 1:
                // The two queries differ only in their boolean flag and share the same bucket
                // filter; both results are merged below.
                ArrayList<MediaItem> photos = MediaStoreQuery.query(this.activity, false, "bucket_display_name=?", new String[]{"七颜相机"});
                ArrayList<MediaItem> videos = MediaStoreQuery.query(this.activity, true, "bucket_display_name=?", new String[]{"七颜相机"});
                ArrayList<MediaItem> all = new ArrayList<>(photos.size() + videos.size());
                all.addAll(photos);
                all.addAll(videos);
                // After sorting with MediaDateComparator(0) the preview keeps at most the first
                // ten items; an empty bucket gives an empty list.
                all.sort(new MediaDateComparator(0));
                ArrayList<MediaItem> preview = new ArrayList<>(Math.min(10, all.size()));
                for (int i = 0; i < 10 && i < all.size(); i++) {
                    preview.add(all.get(i));
                }
                this.activity.runOnUiThread(new AlbumUiTask(this.activity, preview, 2));
                break;
            default:
                AlbumActivity albumActivity = this.activity;
                List<String> smartAlbumNames = Arrays.asList("七颜相机", "Screenshots", "Camera");
                HashMap<String, Integer> counts = new HashMap<>();
                // Images are counted first and then videos, both into the same map, so each bucket
                // total covers both kinds.
                boolean[] imageVideo = new boolean[]{false, true};
                for (boolean isVideo : imageVideo) {
                    Uri uri = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    try {
                        Cursor c = albumActivity.getContentResolver().query(
                                uri,
                                new String[]{"bucket_display_name"},
                                null, null, null);
                        if (c != null) {
                            try {
                                while (c.moveToNext()) {
                                    String name = c.getString(0);
                                    // Empty bucket names are folded into null so they are counted
                                    // together with missing names.
                                    if (name != null && name.isEmpty()) {
                                        name = null;
                                    }
                                    Integer cnt = counts.get(name);
                                    // HashMap allows a null key, so all rows without a name share
                                    // one counter.
                                    counts.put(name, cnt != null ? cnt + 1 : 1);
                                }
                            } catch (Throwable t) {
                                try {
                                    c.close();
                                } catch (Throwable t2) {
                                    t.addSuppressed(t2);
                                }
                                throw t;
                            }
                        }
                        if (c != null) {
                            c.close();
                        }
                    } catch (Exception e) {
                        AlbumTypeMapper.logFailure(e,
                                new StringBuilder("来源查询失败(video=").append(isVideo).append("): "), "CC.MediaSource");
                    }
                }
                ArrayList<SourceEntry> sourceList = new ArrayList<>();
                Integer nullCount = counts.remove(null);
                for (Map.Entry<String, Integer> entry : counts.entrySet()) {
                    String name = entry.getKey();
                    // Buckets in the smart-album list are left out, so sourceList holds only the
                    // other buckets.
                    if (smartAlbumNames != null && smartAlbumNames.contains(name)) {
                        continue;
                    }
                    int cnt = entry.getValue();
                    sourceList.add(new SourceEntry(name, name, cnt));
                }
                // Rows without a bucket name are appended as an entry with a fixed display label
                // and a null bucket.
                if (nullCount != null) {
                    sourceList.add(new SourceEntry("其他", null, nullCount));
                }
                // The finished list is sorted with MediaDateComparator(4) and then handed to
                // AlbumUiTask with kind 0.
                sourceList.sort(new MediaDateComparator(4));
                albumActivity.runOnUiThread(new AlbumUiTask(albumActivity, sourceList, 0));
                break;
        }
    }
}
