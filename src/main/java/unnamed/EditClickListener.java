/*
 * Clicks of the editor's buttons, by kind: 0 back, 1 save, 2 share, 3 enter or leave edit mode,
 * 4 open the crop panel, 5 cancel the crop, 6 confirm the crop, 7 and 8 rotate left and right.
 * The crop panel shows the whole turned image with the overlay's box on it; QuadRenderer converts
 * the crop between the source image and that turned view.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.pelvaren.colorcamera.R;
import com.pelvaren.colorcamera.ui.edit.EditActivity;
import com.pelvaren.colorcamera.ui.share.ShareActivity;

import java.util.Collections;

/**
 * One listener per editor button, with its kind fixed at construction; onClick switches on the
 * kind and acts on the EditActivity's fields, handing GL work to the GL view's thread through
 * queueEvent.
 */
public final class EditClickListener implements View.OnClickListener {
    public final EditActivity activity;
    public final int kind;

    public EditClickListener(EditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        EditActivity a = activity;
        switch (kind) {
            case 0:
                a.onBackPressed();
                return;
            case 1:
                a.saveEdits();
                return;
            case 2:
                // Unsaved edits are first saved on the GL thread through SwitchRunnable kind 5,
                // with SaveResultHandler kind 0 taking over from there; with no edits the existing
                // imageUri is shared, and with neither a failure toast is shown.
                if (a.edited && !a.hasNoChanges()) {
                    a.glView.queueEvent(new SwitchRunnable(a, 5, new SaveResultHandler(a, 0)));
                } else if (a.imageUri != null) {
                    ShareActivity.startShare(a, Collections.singletonList(a.imageUri));
                } else {
                    Toast.makeText(a, a.getString(R.string.share_failed), Toast.LENGTH_SHORT).show();
                }
                return;
            case 3:
                // Toggles edit mode: entering shows the panel and calls enterEditMode, while
                // leaving hides the panel and brings back the save button only if edits were made.
                if (!a.editable) {
                    a.editable = true;
                    a.setToolbarMode(true);
                    a.panelContainer.setVisibility(View.VISIBLE);
                    a.enterEditMode();
                } else {
                    a.editable = false;
                    a.setToolbarMode(false);
                    a.panelContainer.setVisibility(View.GONE);
                    if (a.edited) a.findViewById(R.id.edit_btn_save).setVisibility(View.VISIBLE);
                }
                return;
            case 4:
                a.cropPanelShown = true;
                a.panelContainer.setVisibility(View.GONE);
                a.findViewById(R.id.edit_bottom_bar).setVisibility(View.GONE);
                a.cropBar.setVisibility(View.VISIBLE);
                a.cropOverlay.setVisibility(View.VISIBLE);
                // The crop bar's height becomes the renderer's cropOffset, and the renderer is
                // marked dirty before the toggle task is queued on the GL thread.
                a.renderer.cropOffset = a.cropBar.getHeight();
                a.renderer.dirty = true;
                a.glView.queueEvent(new RendererToggleTask(a.renderer, 1, true));
                // updateCropRect runs before the overlay receives currentCrop, which is converted
                // from source coordinates to the view turned by the current rotation.
                a.updateCropRect();
                a.cropOverlay.setCropRect(QuadRenderer.toDisplayCrop(a.currentCrop, a.renderer.rotation));
                a.updateCropRatioColors();
                return;
            case 5:
                a.onBackPressed();
                return;
            case 6: {
                // The overlay's box is converted back to source coordinates, and its first four
                // values are copied into the existing currentCrop array, so the activity keeps the
                // same array it passes to setCropAndRotation.
                float[] crop = QuadRenderer.toSourceCrop(a.cropOverlay.getCropRect(), a.renderer.rotation);
                System.arraycopy(crop, 0, a.currentCrop, 0, 4);
                a.renderer.setCropAndRotation(a.currentCrop, a.renderer.rotation);
                if (!a.hasNoChanges()) a.markEdited();
                a.hideCropPanel();
                return;
            }
            case 7:
                a.rotateImage(-1);
                return;
            // Any kind not listed above, 8 included, rotates right.
            default:
                a.rotateImage(1);
        }
    }
}
