/*
 * Decodes one LUT of the editor's list off the UI thread. Kind 0 renders its preview thumbnail
 * (size pixels) on the GL thread; kind 1 applies it to the photo unless a newer request (seq)
 * came in meanwhile.
 */
package unnamed;

import android.util.Log;

import com.pelvaren.colorcamera.ui.edit.EditActivity;

public final class LutPreviewTask implements Runnable {
    public final EditActivity activity;
    public final LutItem item;
    /** Thumbnail size for kind 0, request number for kind 1. */
    public final int value;
    public final String name;
    public final int kind;

    public LutPreviewTask(EditActivity activity, LutItem item, int value, String name, int kind) {
        this.activity = activity;
        this.item = item;
        this.value = value;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public final void run() {
        LutData lut;
        try {
            lut = activity.lutTable.decode(item);
        } catch (Exception e) {
            Log.w("CC.Edit", "LUT 解码失败: " + name + " " + e);
            return;
        }
        if (lut == null) return;
        if (kind == 0) {
            activity.glView.queueEvent(new EditTask(activity, lut, value, name));
        } else if (value == activity.requestSeq) {
            activity.glView.queueEvent(new SwitchRunnable(activity, 8, lut));
        }
    }
}
