/*
 * Hands a background album result to the screen on the main thread, by kind: kind 0 offers the
 * media sources (buckets) in a list dialog, and the picked one becomes the "more" tab; kind 2 puts
 * the newest items of this app's own folder into the recent strip, which hides while it is empty.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.pelvaren.colorcamera.R;
import com.pelvaren.colorcamera.ui.album.AlbumActivity;

import java.util.ArrayList;

public final class AlbumUiTask implements Runnable {
    public final AlbumActivity activity;
    public final ArrayList list;
    public final int kind;

    public AlbumUiTask(AlbumActivity activity, ArrayList list, int kind) {
        this.activity = activity;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) return;
        if (kind == 0) {
            ArrayList<SourceEntry> sources = (ArrayList<SourceEntry>) list;
            if (sources.isEmpty()) {
                android.widget.Toast.makeText(activity, R.string.album_no_sources, android.widget.Toast.LENGTH_SHORT).show();
                return;
            }
            String[] labels = new String[sources.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = sources.get(i).label + " (" + sources.get(i).count + ")";
            }
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.album_tab_more)
                    .setItems(labels, (dialog, which) -> {
                        SourceEntry picked = sources.get(which);
                        activity.moreTabName = picked.label;
                        activity.moreTabValue = picked.bucket;
                        activity.selectTab(AlbumActivity.TAB_MORE);
                    })
                    .show();
        } else {
            AlbumAdapter recent = activity.recentAdapter;
            recent.items.clear();
            recent.items.addAll(list);
            recent.refresh();
            activity.recentSection.setVisibility(
                    !list.isEmpty() && activity.currentTab == AlbumActivity.TAB_ALL ? View.VISIBLE : View.GONE);
        }
    }
}
