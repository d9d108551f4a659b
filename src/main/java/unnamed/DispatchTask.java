/*
 * Runs one of several queued jobs chosen by type. The fields first, second and third hold that
 * job's inputs, and their roles differ per branch. The jobs are: decoding a named LUT for a
 * thumbnail and posting the result to the renderer's handler, committing an edit save, caching a
 * rendered bitmap, installing a loaded LUT list into the edit screen, starting the emoji font load
 * on a given executor, and binding a renderer surface to a key. Each branch casts its fields
 * without checks, so the type must match the argument types passed in.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;

import com.pelvaren.colorcamera.ui.CameraActivity;
import com.pelvaren.colorcamera.ui.edit.EditActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Consumer;

public final class DispatchTask implements Runnable {

    /**
     * Builds a surface-binding task. Type 5 has no case of its own, so run() takes the default
     * branch, which reads first as the renderer, second as the key and third as the texture.
     */
    public DispatchTask(CameraRenderer renderer, SurfaceTexture texture, String key) {
        type = 5;
        this.first = renderer;
        this.third = texture;
        this.second = key;
    }

    /**
     * Builds a LUT-install task (type 3). The activity goes in second and the LUT helper in first,
     * matching the casts in case 3.
     */
    public DispatchTask(EditActivity activity, AbsSeekBarHelper lut, List items) {
        type = 3;
        this.second = activity;
        this.first = lut;
        this.third = items;
    }
    /**
     * General form. Any type outside 0 to 4 falls through to the surface-binding branch.
     */
    public DispatchTask(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /** 选择 run() 执行的分支。 */
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    @Override
    public final void run() {
        switch (type) {
            case 0: {
                AbsSeekBarHelper lutRepo = (AbsSeekBarHelper) first;
                String nm = (String) second;
                ThumbTarget target = (ThumbTarget) third;
                int i = CameraActivity.DEFAULT_CODE;
                LutData art = null;
                try {
                    // Linear scan by exact id. The first match is decoded and the loop stops, so
                    // with duplicate ids only the earliest entry is used.
                    for (Object o : (ArrayList) ((LutRepository) lutRepo.repository).listItems()) {
                        LutItem e = (LutItem) o;
                        if (e.id.equals(nm)) { art = lutRepo.decode(e); break; }
                    }
                } catch (Exception e) {
                    // A failed lookup or decode is only logged. Art stays null and the post below
                    // still runs, so the thumbnail target always gets a reply, possibly with null
                    // art.
                    AlbumTypeMapper.log(e, new StringBuilder("thumb LUT load failed: ").append(nm).append(" - "), "CC.Sample");
                }
                CameraRenderer r = target.renderer;
                EglSurfaceHolder holder = target.holder;
                String nameKey = target.key;
                r.handler.post(new UiTask(r, art, holder, nameKey, 5));
                break;
            }
            case 1: {
                EditActivity activity = (EditActivity) first;
                Uri uri = (Uri) second;
                Consumer<Uri> cb = (Consumer<Uri>) third;
                // A null uri leaves the saved settings and imageUri untouched, but the callback
                // below still receives the null.
                if (uri != null) {
                    EditSession panel = activity.panel;
                    activity.savedLut = panel.lutName;
                    activity.savedArtStyle = panel.artStyle;
                    activity.savedBeautyLevel = panel.beautyLevel;
                    // Copies exactly four crop values, so both arrays must hold at least four
                    // elements or arraycopy throws.
                    System.arraycopy(activity.currentCrop, 0, activity.appliedCrop, 0, 4);
                    activity.savedRotation = activity.renderer.rotation;
                    activity.imageUri = uri;
                }
                cb.accept(uri);
                break;
            }
            case 2: {
                EditActivity activity = (EditActivity) first;
                String key = (String) second;
                Bitmap bmp = (Bitmap) third;
                EditSession panel = activity.panel;
                panel.thumbnailCache.put(key, bmp);
                // The bitmap is always cached, but the panel is only refreshed when its state is
                // 1.
                if (panel.currentTab == 1) panel.lutAdapter.refresh();
                break;
            }
            case 3: {
                EditActivity activity = (EditActivity) second;
                AbsSeekBarHelper lutRepo = (AbsSeekBarHelper) first;
                List items = (List) third;
                activity.lutTable = lutRepo;
                ArrayList ln = activity.lutItems;
                ln.clear();
                ln.addAll(items);
                EditSession panel = activity.panel;
                ArrayList pl = panel.items;
                pl.clear();
                // The panel list is refilled from lutItems after lutItems has been replaced, so
                // both end up with the same entries in the same order.
                pl.addAll(ln);
                panel.lutAdapter.refresh();
                // Set before the editable check, so the flag is set even when restoring is
                // skipped. restoreParams runs before thumbnails are requested.
                activity.lutLoaded = true;
                if (activity.editable) {
                    activity.restoreParams();
                    activity.loadLutThumbnails();
                }
                break;
            }
            case 4: {
                VivoIdentifierProvider vivo = (VivoIdentifierProvider) first;
                EmojiLoadListener listener = (EmojiLoadListener) second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) third;
                try {
                    FontResult r = FontResult.find(vivo.appContext);
                    if (r == null) {
                        // Thrown inside the try, so a missing provider goes through the same
                        // failure path as any other error.
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    EmojiFontLoader fontLoader = (EmojiFontLoader) r.loader;
                    // The executor is stored under the loader's lock before load() is called.
                    synchronized (fontLoader.lock) {
                        fontLoader.executor = executor;
                    }
                    fontLoader.load(new FontLoadCallback(listener, executor));
                } catch (Throwable t) {
                    // On any failure, including one thrown by load(), the listener receives the
                    // Throwable and the executor is shut down.
                    listener.onFailed(t);
                    executor.shutdown();
                }
                break;
            }
            default: {
                CameraRenderer renderer = (CameraRenderer) first;
                SurfaceTexture st = (SurfaceTexture) third;
                String key = (String) second;
                EglSurfaceHolder holder = renderer.outputs.get(st);
                // Textures with no registered holder are ignored: nothing is bound and nothing is
                // flushed.
                if (holder != null) {
                    renderer.bind(holder, key);
                    renderer.requestRender();
                }
                break;
            }
        }
    }
}
