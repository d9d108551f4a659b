/*
 * A crop ratio label: fixes the crop box to its ratio, or frees it and resets it to the whole
 * image for ratio 0 (original), then recolours the labels.
 */
package unnamed;

import android.view.View;

import com.pelvaren.colorcamera.ui.edit.EditActivity;

public final class CropRatioClickListener implements View.OnClickListener {
    public final EditActivity activity;
    public final float ratio;

    public CropRatioClickListener(EditActivity activity, float ratio) {
        this.activity = activity;
        this.ratio = ratio;
    }

    @Override
    public final void onClick(View view) {
        activity.cropRatio = ratio;
        if (ratio > 0f) {
            activity.cropOverlay.setRatio(ratio);
        } else {
            activity.cropOverlay.setRatio(0f);
            activity.cropOverlay.setCropRect(new float[]{0f, 0f, 1f, 1f});
        }
        activity.updateCropRatioColors();
    }
}
