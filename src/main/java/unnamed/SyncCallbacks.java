/*
 * Told by the asset sync when assets were downloaded: on the UI thread it rescans the LUT list
 * and refreshes the LUT panels (UiTask kind 0 with the repository, its decode cache and the LUT
 * filter).
 */
package unnamed;

import com.pelvaren.colorcamera.ui.CameraActivity;

public final class SyncCallbacks {
    public final CameraActivity activity;
    public final LutRepository repository;
    public final AbsSeekBarHelper cache;
    public final StyleSink lutFilter;

    public SyncCallbacks(CameraActivity activity, LutRepository repository, AbsSeekBarHelper cache, StyleSink lutFilter) {
        this.activity = activity;
        this.repository = repository;
        this.cache = cache;
        this.lutFilter = lutFilter;
    }

    public void onAssetsChanged(int count) {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        activity.runOnUiThread(new UiTask(activity, repository, cache, lutFilter, 0));
    }
}
