/*
 * Editor jobs by kind: 2 frees the renderer's GL objects on the GL thread when the screen is
 * destroyed, 3 drops the LUT stage on the GL thread (the original is shown), 4 loads the LUT list
 * on a background thread and hands it to the UI thread, 5 relays the new surface size on the UI
 * thread (crop bounds and LUT previews).
 */
package unnamed;

import android.util.Log;

import com.pelvaren.colorcamera.ui.edit.EditActivity;

import java.io.File;

public final class EditorTask implements Runnable {
    public final EditActivity activity;
    public final int kind;

    public EditorTask(EditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        EditActivity activity = this.activity;
        switch (kind) {
            case 2:
                activity.renderer.release();
                activity.renderer.mainPipeline.release();
                activity.lutFilter = null;
                activity.shaderFilter = null;
                activity.skinSmoothFilter = null;
                activity.skinSmoothActive = false;
                return;
            case 3:
                if (activity.lutFilter != null) {
                    activity.renderer.mainPipeline.remove(activity.lutFilter);
                    activity.lutFilter.release();
                    activity.lutFilter = null;
                }
                activity.renderer.surfaceView.requestRender();
                return;
            case 4: {
                LutRepository repository = new LutRepository(new AssetLutSource(activity.getAssets()),
                        new AbsSeekBarHelper(new File(activity.getFilesDir(), "assets")));
                AbsSeekBarHelper table = new AbsSeekBarHelper(repository);
                Log.d("CC.Edit", "LUT 列表: " + repository.luts.size());
                activity.runOnUiThread(new DispatchTask(activity, table, repository.listItems()));
                return;
            }
            default:
                activity.surfaceCreated = true;
                activity.updateCropRect();
                activity.loadLutThumbnails();
        }
    }
}
