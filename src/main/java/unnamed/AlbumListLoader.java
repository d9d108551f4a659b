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
        List camera;
        List camera2;
        // AlbumTypeMapper.toIndex picks the case; index 0, index 5 and any unknown index all load
        // both lists with no selection.
        switch (AlbumTypeMapper.toIndex(mode)) {
            case 0:
                camera = MediaStoreQuery.query(activity, false, null, null);
                camera2 = MediaStoreQuery.query(activity, true, null, null);
                break;
            case 1:
                // Case 1 limits both queries to one fixed bucket name. Case 2 takes paths
                // containing /DCIM/ but leaves out that same bucket.
                camera = MediaStoreQuery.query(activity, false, "bucket_display_name=?", new String[]{"\u4e03\u989c\u76f8\u673a"});
                camera2 = MediaStoreQuery.query(activity, true, "bucket_display_name=?", new String[]{"\u4e03\u989c\u76f8\u673a"});
                break;
            case 2:
                camera = MediaStoreQuery.query(activity, false, "(_data LIKE ?) AND (bucket_display_name != ?)", new String[]{"%/DCIM/%", "\u4e03\u989c\u76f8\u673a"});
                camera2 = MediaStoreQuery.query(activity, true, "(_data LIKE ?) AND (bucket_display_name != ?)", new String[]{"%/DCIM/%", "\u4e03\u989c\u76f8\u673a"});
                break;
            case 3:
                camera = MediaStoreQuery.query(activity, false, "bucket_display_name=?", new String[]{"Screenshots"});
                // Screenshots use only the false query, so the second list stays empty.
                camera2 = new ArrayList<>();
                break;
            case 4:
                // With no more-tab selected, both lists are empty and an empty list is still
                // posted. A null moreTabValue selects rows whose bucket name IS NULL, because "=?"
                // never matches null.
                if (activity.moreTabName != null) {
                    String str = activity.moreTabValue;
                    if (str == null) {
                        camera = MediaStoreQuery.query(activity, false, "bucket_display_name IS NULL", null);
                    } else {
                        camera = MediaStoreQuery.query(activity, false, "bucket_display_name=?", new String[]{str});
                    }
                    String str2 = activity.moreTabValue;
                    if (str2 == null) {
                        camera2 = MediaStoreQuery.query(activity, true, "bucket_display_name IS NULL", null);
                    } else {
                        camera2 = MediaStoreQuery.query(activity, true, "bucket_display_name=?", new String[]{str2});
                    }
                } else {
                    camera = new ArrayList<>();
                    camera2 = new ArrayList<>();
                }
                break;
            case 5:
            default:
                camera = MediaStoreQuery.query(activity, false, null, null);
                camera2 = MediaStoreQuery.query(activity, true, null, null);
                break;
        }

        // The capacity is the sum of both sizes, so neither addAll grows the list; for example 120
        // + 30 gives 150.
        ArrayList arrayList = new ArrayList(camera.size() + camera2.size());
        arrayList.addAll(camera);
        arrayList.addAll(camera2);
        arrayList.sort(new MediaDateComparator(1));
        // The list reaches the activity only through runOnUiThread, so MultiTask runs on the UI
        // thread whichever thread ran this method.
        activity.runOnUiThread(new MultiTask(activity, position, arrayList, mode));
    }
}
