/*
 * Builds the album's media list for one mode and hands it back on the UI thread. It runs two
 * MediaStoreQuery calls, one with false and one with true, using a selection chosen by the mode.
 * It then merges both lists, sorts them with MediaDateComparator(1) and posts a MultiTask with the
 * activity, position, list and mode through runOnUiThread. For the fifth index it reads the
 * activity's moreTabName and moreTabValue, so those must be set before run is called.
 */
package unnamed;

import com.pelvaren.colorcamera.ui.album.AlbumActivity;

import java.util.ArrayList;
import java.util.List;

/** 按 mode 查询两组媒体，合并排序后回到 UI 线程交给 MultiTask。 */
public final class AlbumListLoader implements Runnable {
    public final AlbumActivity activity;
    public final int mode;
    public final int position;

    public AlbumListLoader(AlbumActivity activity, int mode, int position) {
        this.activity = activity;
        this.mode = mode;
        this.position = position;
    }

    @Override
    public final void run() {
        List images;
        List videos;
        // AlbumTypeMapper.toIndex picks the case; index 0, index 5 and any unknown index all load
        // both lists with no selection.
        switch (AlbumTypeMapper.toIndex(mode)) {
            case 0:
                images = MediaStoreQuery.query(activity, false, null, null);
                videos = MediaStoreQuery.query(activity, true, null, null);
                break;
            case 1:
                // Case 1 limits both queries to one fixed bucket name. Case 2 takes paths
                // containing /DCIM/ but leaves out that same bucket.
                images = MediaStoreQuery.query(activity, false, "bucket_display_name=?", new String[]{"\u4e03\u989c\u76f8\u673a"});
                videos = MediaStoreQuery.query(activity, true, "bucket_display_name=?", new String[]{"\u4e03\u989c\u76f8\u673a"});
                break;
            case 2:
                images = MediaStoreQuery.query(activity, false, "(_data LIKE ?) AND (bucket_display_name != ?)", new String[]{"%/DCIM/%", "\u4e03\u989c\u76f8\u673a"});
                videos = MediaStoreQuery.query(activity, true, "(_data LIKE ?) AND (bucket_display_name != ?)", new String[]{"%/DCIM/%", "\u4e03\u989c\u76f8\u673a"});
                break;
            case 3:
                images = MediaStoreQuery.query(activity, false, "bucket_display_name=?", new String[]{"Screenshots"});
                // Screenshots use only the false query, so the second list stays empty.
                videos = new ArrayList<>();
                break;
            case 4:
                // With no more-tab selected, both lists are empty and an empty list is still
                // posted. A null moreTabValue selects rows whose bucket name IS NULL, because "=?"
                // never matches null.
                if (activity.moreTabName != null) {
                    String bucket = activity.moreTabValue;
                    if (bucket == null) {
                        images = MediaStoreQuery.query(activity, false, "bucket_display_name IS NULL", null);
                    } else {
                        images = MediaStoreQuery.query(activity, false, "bucket_display_name=?", new String[]{bucket});
                    }
                    if (bucket == null) {
                        videos = MediaStoreQuery.query(activity, true, "bucket_display_name IS NULL", null);
                    } else {
                        videos = MediaStoreQuery.query(activity, true, "bucket_display_name=?", new String[]{bucket});
                    }
                } else {
                    images = new ArrayList<>();
                    videos = new ArrayList<>();
                }
                break;
            case 5:
            default:
                images = MediaStoreQuery.query(activity, false, null, null);
                videos = MediaStoreQuery.query(activity, true, null, null);
                break;
        }

        // The capacity is the sum of both sizes, so neither addAll grows the list; for example 120
        // + 30 gives 150.
        ArrayList arrayList = new ArrayList(images.size() + videos.size());
        arrayList.addAll(images);
        arrayList.addAll(videos);
        arrayList.sort(new MediaDateComparator(1));
        // The list reaches the activity only through runOnUiThread, so MultiTask runs on the UI
        // thread whichever thread ran this method.
        activity.runOnUiThread(new MultiTask(activity, position, arrayList, mode));
    }
}
