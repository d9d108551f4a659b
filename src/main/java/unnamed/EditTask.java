/*
 * A Runnable whose behaviour is chosen by kind. It decodes a bitmap from a Uri for a view, renders
 * a LUT thumbnail for the edit screen, or installs a newly loaded image in the editor. Results
 * from background work go back through View.post or runOnUiThread, while GL work is queued onto
 * the GLSurfaceView's thread. payload, uri and count mean different things for each kind.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.View;

import com.pelvaren.colorcamera.R;
import com.pelvaren.colorcamera.ui.edit.EditActivity;

import java.util.Objects;

public final class EditTask implements Runnable {
    public final int count;
    public final int kind;
    public final KeyEvent.Callback target;
    public final Object payload;
    public final Comparable uri;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                View view = (View) this.target;
                // A null bitmap ends the task without posting anything.
                Bitmap bitmap = StyleResolver.decodeBitmap((Activity) this.payload, (Uri) this.uri, this.count);
                if (bitmap != null) {
                    view.post(new SwitchRunnable(view, 1, bitmap));
                    return;
                }
                return;
            case 1:
                EditActivity activity = (EditActivity) this.target;
                // Renders the LUT at count pixels on the calling thread, then passes the bitmap
                // and its string key to the UI thread.
                final Bitmap thumbnail = activity.renderer.renderLutThumbnail((LutData) this.payload, this.count);
                if (thumbnail != null) {
                    activity.runOnUiThread(new DispatchTask(activity, (String) this.uri, thumbnail, 2));
                    return;
                }
                return;
            default:
                EditActivity editor = (EditActivity) this.target;
                Bitmap bitmap3 = (Bitmap) this.payload;
                Uri uri = (Uri) this.uri;
                if (bitmap3 != null) {
                    // A new image was loaded: reset every edit state before showing it.
                    editor.editable = false;
                    editor.panelContainer.setVisibility(View.GONE);
                    editor.setToolbarMode(false);
                    editor.findViewById(R.id.edit_btn_save).setVisibility(View.GONE);
                    editor.applyLut(null);
                    // GL-side resets go through queueEvent, so they run on the render thread in
                    // the order they were submitted.
                    editor.glView.queueEvent(new EditActivityTask(editor, 0, 0));
                    ArtFilter noFilter = ArtFilter.NONE;
                    editor.glView.queueEvent(new SwitchRunnable(editor, 9, noFilter));
                    EditSession editSession = editor.panel;
                    editSession.lutPath = null;
                    editSession.lutName = null;
                    editSession.beautyLevel = 0;
                    editSession.beautySeekBar.setProgress(0);
                    editSession.artStyle = noFilter;
                    editSession.updateUi();
                    editSession.lutAdapter.refresh();
                    editor.edited = false;
                    editor.savedLut = null;
                    editor.savedArtStyle = noFilter;
                    editor.savedBeautyLevel = 0;
                    editor.sourceFile = null;
                    editor.overlayUri = null;
                    editor.baseBitmap = null;
                    editor.initialState = null;
                    editor.paramsApplied = true;
                    LutRenderer glRenderer = editor.renderer;
                    glRenderer.focusOffset = -1;
                    glRenderer.surfaceView.requestRender();
                    float[] crop = editor.currentCrop;
                    // The crop resets to the whole normalised image, from (0,0) to (1,1), and the
                    // rotation resets to 0.
                    crop[0] = 0.0f;
                    crop[1] = 0.0f;
                    crop[2] = 1.0f;
                    crop[3] = 1.0f;
                    editor.renderer.setCropAndRotation(crop, 0);
                    glRenderer = editor.renderer;
                    // The new bitmap becomes the render source, and requestRender asks the surface
                    // to draw it.
                    glRenderer.sourceBitmap = bitmap3;
                    glRenderer.surfaceView.requestRender();
                    editor.imageUri = uri;
                    editSession = editor.panel;
                    editSession.items.clear();
                    editSession.lutAdapter.refresh();
                    GLSurfaceView glView = editor.glView;
                    glRenderer = editor.renderer;
                    Objects.requireNonNull(glRenderer);
                    // requireNonNull throws before the task is queued if the renderer is null.
                    glView.queueEvent(new GlRenderTask(glRenderer, 0));
                    editor.loadLutThumbnails();
                    // Prefetching runs on its own thread, named edit-prefetch.
                    new Thread(new ImageLoadTask(editor, uri, null, 1), "edit-prefetch").start();
                    return;
                }
                // When no bitmap arrived, browseIndex is reduced by count; for example, 5 with a
                // count of 1 becomes 4.
                editor.browseIndex -= this.count;
                return;
        }
    }

    /**
     * Stores the arguments by role.
     */
    public EditTask(KeyEvent.Callback target, Object payload, Uri uri, int count, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.uri = uri;
        this.count = count;
    }

    /**
     * Fixed to kind 1, with viewSize used as count and key carried in the uri field.
     */
    public EditTask(EditActivity activity, LutData lut, int viewSize, String key) {
        this.kind = 1;
        this.target = activity;
        this.payload = lut;
        this.count = viewSize;
        this.uri = key;
    }
}
