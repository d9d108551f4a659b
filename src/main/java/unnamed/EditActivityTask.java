/*
 * Runnable carrying a value and a mode for an EditActivity: mode 0 adds, updates or removes the
 * skin-smoothing filter, and every other mode exports a bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import com.pelvaren.colorcamera.ui.edit.EditActivity;

public final class EditActivityTask implements Runnable {
    public final EditActivity activity;
    public final int value;
    public final int mode;

    public EditActivityTask(EditActivity editActivity, int strength, int mode) {
        this.mode = mode;
        activity = editActivity;
        value = strength;
    }

    @Override
    public final void run() {
        switch (mode) {
            default:
                EditActivity activity = this.activity;
                // The export runs on the calling thread; only the result is posted to the UI
                // thread, and a null bitmap posts nothing.
                Bitmap bitmap = activity.renderer.renderLutThumbnail(null, value);
                if (bitmap != null) {
                    activity.runOnUiThread(new SwitchRunnable(activity, 7, bitmap));
                }
                break;
            case 0:
                EditActivity act = this.activity;
                int str = value;
                // lutReady here marks whether the skin-smoothing filter is in the group; it is set
                // on adding and cleared on removing it.
                boolean lutActive = act.lutReady;
                if (str > 0) {
                    if (!lutActive) {
                        act.skinSmoothFilter = new SkinSmoothFilter(str);
                        act.skinSmoothFilter.init();
                        // Inserted at index 1, after the group's first filter.
                        act.renderer.mainPipeline.add(1, act.skinSmoothFilter);
                        act.lutReady = true;
                    } else {
                        // Only the upper clamp can apply because str is positive: 150 becomes 100.
                        act.skinSmoothFilter.strength = Math.max(0, Math.min(100, str));
                    }
                } else if (lutActive) {
                    if (act.skinSmoothFilter != null) {
                        act.renderer.mainPipeline.remove(act.skinSmoothFilter);
                        act.skinSmoothFilter = null;
                        act.lutReady = false;
                    }
                }
                act.renderer.surfaceView.requestRender();
                break;
        }
    }
}
