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
                int strength = value;
                boolean skinActive = act.skinSmoothActive;
                if (strength > 0) {
                    if (!skinActive) {
                        act.skinSmoothFilter = new SkinSmoothFilter(strength);
                        act.skinSmoothFilter.init();
                        // Inserted at index 1, after the group's first filter.
                        act.renderer.mainPipeline.add(1, act.skinSmoothFilter);
                        act.skinSmoothActive = true;
                    } else {
                        // Only the upper clamp can apply because strength is positive: 150
                        // becomes 100.
                        act.skinSmoothFilter.strength = Math.max(0, Math.min(100, strength));
                    }
                } else if (skinActive) {
                    if (act.skinSmoothFilter != null) {
                        act.renderer.mainPipeline.remove(act.skinSmoothFilter);
                        act.skinSmoothFilter = null;
                        act.skinSmoothActive = false;
                    }
                }
                act.renderer.surfaceView.requestRender();
                break;
        }
    }
}
