/*
 * Routes clicks from the album screen's controls to AlbumActivity actions, according to the mode
 * fixed at construction. Modes 0 to 8 each map to one action. Mode 9 and any unlisted mode fall
 * through to the trailing block, which either opens tab 5 or refreshes the album on the activity's
 * executor. Selection state lives in the activity, so the share and delete modes read selectedUris
 * at click time.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.pelvaren.colorcamera.ui.album.AlbumActivity;
import com.pelvaren.colorcamera.ui.share.ShareActivity;

import java.util.ArrayList;
import java.util.HashSet;

public final class AlbumClickListener implements View.OnClickListener {
    // Selects which album control this listener serves
    public final int mode;
    public final AlbumActivity activity;

    public AlbumClickListener(AlbumActivity albumActivity, int mode) {
        super();
        this.mode = mode;
        this.activity = albumActivity;
    }

    @Override
    public final void onClick(View view) {
        AlbumActivity albumActivity = this.activity;
        switch (this.mode) {
            case 0: {
                albumActivity.requestMediaPermission();
                return;
            }
            case 1: {
                // The back control first leaves selection mode; only a click with no active
                // selection closes the activity.
                if (albumActivity.selectionMode) {
                    albumActivity.clearSelection();
                    return;
                }
                albumActivity.finish();
                return;
            }
            case 2: {
                albumActivity.clearSelection();
                return;
            }
            case 3: {
                HashSet selected = albumActivity.selectedUris;
                if (selected.isEmpty()) return;
                // The set is copied into a new ArrayList before being handed to ShareActivity; an
                // empty selection does nothing.
                ShareActivity.startShare(albumActivity, new ArrayList<>(selected));
                return;
            }
            case 4: {
                HashSet selected = albumActivity.selectedUris;
                if (selected.isEmpty()) return;
                // The dialog title embeds the selected count. Only the positive button leads to
                // deletion, via ConfirmDeleteListener, while the negative button has no listener.
                new AlertDialog.Builder(albumActivity).setTitle("\u5220\u9664\u9009\u4e2d\u7684 " + selected.size() + " \u5f20\u7167\u7247\uff1f").setPositiveButton("\u5220\u9664", new ConfirmDeleteListener(albumActivity, 0)).setNegativeButton("\u53d6\u6d88", null).show();
                return;
            }
            case 5: {
                albumActivity.selectTab(AlbumActivity.TAB_ALL);
                return;
            }
            case 6: {
                albumActivity.selectTab(AlbumActivity.TAB_QIYAN);
                return;
            }
            case 7: {
                albumActivity.selectTab(AlbumActivity.TAB_CAMERA);
                return;
            }
            case 8: {
                albumActivity.selectTab(AlbumActivity.TAB_SCREENSHOT);
                return;
            }
            case 9: {
            }
        }
        if (albumActivity.moreTabName != null) {
            if (albumActivity.currentTab != AlbumActivity.TAB_MORE) {
                albumActivity.selectTab(AlbumActivity.TAB_MORE);
                return;
            }
            albumActivity.executor.execute(new AlbumRefreshTask(albumActivity, 2));
            return;
        }
        albumActivity.executor.execute(new AlbumRefreshTask(albumActivity, 2));
    }
}
