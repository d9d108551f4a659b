/*
 * Runs one of several UI or render jobs chosen by kind, with the four Object fields reinterpreted
 * per kind and cast back inside run(). Kind 0 rescans LUT entries and pushes a fresh option list
 * into every LUT panel and the matching FILTER_LUT domain into the value store. Kind 1 decodes
 * a captured JPEG into the photo card thumbnail, and kind 2
 * caches privacy HTML and reloads a WebView. Kind 3 installs an edit-screen bitmap and starts
 * follow-up loader threads, kind 4 decodes a LUT and applies it only if still current, and any
 * other kind applies an already decoded LUT to the render pipeline. Callers must pass objects of
 * exactly the types each kind casts to, or run() throws a ClassCastException.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.pelvaren.colorcamera.R;
import com.pelvaren.colorcamera.ui.CameraActivity;
import com.pelvaren.colorcamera.ui.edit.EditActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 按 kind 分派执行的多用途 Runnable，各任务所需对象由字段持有。
 */
public final class UiTask implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 4 have their own cases and every other value falls
     * to the default branch, so the other four slots mean something different for each kind.
     */
    public final int kind;
    public final Object target;
    public final Object value;
    public final Object holder;
    public final Object context;

    // kind=4：LUT 加载
    public UiTask(StyleSink styleSink, LutItem entry, String entryKey,
                   CameraController controller) {
        // The slots are filled out of parameter order: the sink goes to context, the entry to
        // target, the key to value and the controller to holder, matching the casts in case 4.
        this.kind = 4; this.context = styleSink; this.target = entry;
        this.value = entryKey; this.holder = controller;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: { // 重新加载 LUT 列表并刷新面板
                CameraActivity activity = (CameraActivity) target;
                LutRepository rescanner = (LutRepository) value;
                AbsSeekBarHelper cache = (AbsSeekBarHelper) holder;
                StyleSink styleSink = (StyleSink) context;
                // The rescanner is reloaded and the cache map emptied before the list is built, so
                // no cached value outlives the rescan.
                rescanner.reload();
                ((HashMap) cache.cacheMap).clear();
                UiService cameraPresenter = activity.cameraPresenter;
                if (cameraPresenter != null) {
                    ActiveTarget target = ActiveTarget.FILTER_LUT;
                    ArrayList<OptionItem> lutItems = new ArrayList<>();
                    // 列表头部为"无滤镜"项
                    lutItems.add(new OptionItem(LutValue.EMPTY,
                            R.drawable.ic_lut_off, "原图", "无滤镜", false));
                    // Each scanned entry becomes an option keyed by LutValue(entry.id) after the
                    // leading no-filter item, so the list has at least one element even when the
                    // scan finds nothing.
                    java.util.List<LutItem> scanned =
                            ((LutRepository) styleSink.repository.lutSource).listItems();
                    HashSet<LutValue> lutValues = new HashSet<>();
                    lutValues.add(LutValue.EMPTY);
                    for (LutItem entry : scanned) {
                        // 按 key 登记条目
                        styleSink.entries.put(entry.id, entry);
                        LutValue lutValue = new LutValue(entry.id);
                        lutValues.add(lutValue);
                        lutItems.add(new OptionItem(lutValue, R.drawable.ic_filter_tune, entry.name, entry.name, true));
                    }
                    // Only panels registered under FILTER_LUT whose view is a LutPanel are
                    // updated, and the panel and its adapter end up sharing the same list
                    // instance.
                    java.util.List<ItemBinding> panels = (java.util.List<ItemBinding>) cameraPresenter.renderItems.get(target);
                    if (panels != null) {
                        for (ItemBinding panel : panels) {
                            BaseView panelView = panel.view;
                            if (panelView instanceof LutPanel) {
                                LutPanel lutPanel = (LutPanel) panelView;
                                lutPanel.items = lutItems;
                                LutPanelAdapter adapter = lutPanel.adapter;
                                if (adapter != null) {
                                    adapter.items = lutItems;
                                    View contentView = lutPanel.contentView;
                                    if (contentView != null) {
                                        // The visible refresh runs later through LutPanelTask kind
                                        // 2 posted to the content view; it is skipped when the
                                        // adapter or the view is still null, and refreshBindings
                                        // runs regardless.
                                        contentView.post(new LutPanelTask(lutPanel, 2));
                                    }
                                }
                            }
                        }
                    }
                    // The FILTER_LUT domain follows the rescanned list, so every listed LUT can
                    // be picked in this run.
                    cameraPresenter.featureStore.pushDomain(target, new DiscreteDomain(lutValues, LutValue.EMPTY));
                    activity.cameraPresenter.refreshBindings();
                }
                break;
            }
            case 1: { // 拍照预览：更新缩略图（交叉淡变）+ 记录保存路径
                CameraActivity activity = (CameraActivity) target;
                Uri displayUri = (Uri) value;
                byte[] jpeg = (byte[]) holder;
                String savedPath = (String) context;
                PhotoCard cardView = activity.cardView;
                // Without a card nothing is touched, not even the effect Uri; a null displayUri
                // only skips setting the effect.
                if (cardView == null) {
                    break;
                }
                if (displayUri != null) {
                    cardView.setEffectUri(displayUri);
                }
                PhotoCard card = activity.cardView;
                float density = activity.getResources().getDisplayMetrics().density;
                Rect preview = activity.getPreviewRect();
                AtomicLong nextId = CaptureLayoutUtils.nextId;
                if (card == null || jpeg == null) {
                    break;
                }
                long seq = CaptureLayoutUtils.nextId.incrementAndGet();
                int maxSize = (int) (176 * density);
                android.graphics.Bitmap bitmap = null;
                if (jpeg != null && jpeg.length != 0) {
                    // JPEG 按 2 的幂采样解码，长边不超过 maxSize
                    try {
                        android.graphics.BitmapFactory.Options opts = new android.graphics.BitmapFactory.Options();
                        opts.inJustDecodeBounds = true;
                        android.graphics.BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, opts);
                        int srcW = opts.outWidth, srcH = opts.outHeight;
                        // Sample size doubles until both sides fit: at density 2.0 maxSize is 352,
                        // so a 4000x3000 JPEG goes 1, 2, 4, 8, 16 and decodes at about 250x187. A
                        // decode exception is logged and leaves bitmap null, which takes the
                        // failure branch below.
                        int scale = 1;
                        while (srcW / scale > maxSize || srcH / scale > maxSize) scale *= 2;
                        opts.inSampleSize = scale;
                        opts.inJustDecodeBounds = false;
                        bitmap = android.graphics.BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, opts);
                    } catch (Exception e) {
                        AlbumTypeMapper.logError(e, new StringBuilder("JPEG 缩略图解码失败: "), "CC.ThumbLoader");
                    }
                }
                if (bitmap != null) {
                    final android.graphics.Bitmap fb = bitmap;
                    if (card.getVisibility() == android.view.View.VISIBLE) {
                        // 卡片可见：缩略图交叉淡变
                        card.currentKey = savedPath;
                        android.widget.ImageView iv = card.imageView;
                        // With an existing drawable the old image cross-fades into the new one
                        // over 150 ms; a blank ImageView just gets the bitmap directly. An earlier
                        // fade hands on only its new image, so the fades don't pile up.
                        android.graphics.drawable.Drawable old = iv.getDrawable();
                        if (old instanceof android.graphics.drawable.TransitionDrawable) {
                            old = ((android.graphics.drawable.TransitionDrawable) old).getDrawable(1);
                        }
                        if (old != null) {
                            Resources camResources = card.getResources();
                            android.graphics.drawable.Drawable[] tl = new android.graphics.drawable.Drawable[]{
                                    old, new android.graphics.drawable.BitmapDrawable(camResources, fb)};
                            android.graphics.drawable.TransitionDrawable td =
                                    new android.graphics.drawable.TransitionDrawable(tl);
                            td.setCrossFadeEnabled(true);
                            iv.setImageDrawable(td);
                            td.startTransition(150);
                        } else {
                            iv.setImageBitmap(fb);
                        }
                        Log.d("CC.PhotoCard", "缩略图替换+路径更新(交叉淡变): " + savedPath);
                        Log.d("CC.CaptureFx", "卡片换真图(updateContent) 路径=" + savedPath);
                    } else {
                        // 未展示 → 按照片比例计算落位后整卡显示
                        float photoAspect = CaptureLayoutUtils.aspectRatio(preview, fb);
                        Rect reseat = CaptureLayoutUtils.computeEntryBounds(card, density, photoAspect);
                        card.show(fb, savedPath, reseat, null);
                        Log.d("CC.CaptureFx", "卡片显示 rect=" + reseat + "（定格帧未至，整卡 show）");
                    }
                    // 亮度采样：9 点抽样
                    int[] xs = {fb.getWidth() / 4, fb.getWidth() / 2, fb.getWidth() * 3 / 4};
                    int[] ys = {fb.getHeight() / 4, fb.getHeight() / 2, fb.getHeight() * 3 / 4};
                    long bright = 0;
                    int n = 0;
                    for (int sx : xs) {
                        for (int sy : ys) {
                            int p = fb.getPixel(sx, sy);
                            // Each sample is the integer mean of its red, green and blue bytes,
                            // shifted out of the ARGB int; the nine samples sit on the quarter,
                            // half and three-quarter lines of both axes.
                            bright += ((p >> 16 & 0xFF) + (p >> 8 & 0xFF) + (p & 0xFF)) / 3;
                            n++;
                        }
                    }
                    // n is always 9 here, so this divides the summed per-pixel means by 9; a
                    // result below 20 only changes the log text.
                    int avgBright = (int) (bright / n);
                    Log.d("CC.CaptureFx", "缩略图 " + fb.getWidth() + "x" + fb.getHeight()
                            + " 亮度=" + avgBright
                            + (avgBright < 20 ? " ⚠源图黑(拍照管线),非卡片视图" : " 源图正常"));
                    CaptureLayoutUtils.setThumbnail(card.getRootView(), fb);
                } else {
                    Log.w("CC.CaptureFx", "JPEG 缩略图解码失败");
                    // When decoding fails the saved path is still recorded, so currentKey tracks
                    // the newest capture even without a new image.
                    card.currentKey = savedPath;
                    Log.d("CC.PhotoCard", "路径更新: " + savedPath);
                }
                break;
            }
            case 2: { // 隐私协议加载
                CameraActivity activity = (CameraActivity) target;
                String htmlContent = (String) value;
                String cachedHtml = (String) holder;
                WebView webView = (WebView) context;
                // 将最新内容写入本地缓存
                try {
                    // The cache file is overwritten on every run whether or not the WebView
                    // reloads, and a write failure is only logged.
                    java.io.File cacheFile = new java.io.File(activity.getFilesDir(), "privacy_latest.html");
                    try (java.io.FileOutputStream fos = new java.io.FileOutputStream(cacheFile)) {
                        fos.write(htmlContent.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                    }
                } catch (java.io.IOException e) {
                    Log.w("CC.Privacy", "协议缓存写入失败：" + e.getMessage());
                }
                // 内容有更新时重新加载 WebView
                if (activity.permissionGranted && !htmlContent.equals(cachedHtml)) {
                    // The reload happens only when permission was granted and the fetched HTML
                    // differs from the cached text.
                    webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
                }
                break;
            }
            case 3: { // 编辑页图片加载
                EditActivity activity = (EditActivity) target;
                android.graphics.Bitmap bmp = (android.graphics.Bitmap) value;
                Uri imgUri = (Uri) holder;
                String path = (String) context;
                // A null bitmap means loading failed: a toast is shown and the edit screen
                // finishes; on success two background threads continue the work with kind 1 of
                // their task types.
                if (bmp != null) {
                    activity.renderer.sourceBitmap = bmp;
                    activity.renderer.surfaceView.requestRender();
                    activity.imageUri = imgUri;
                    Log.i("CC.Edit", "图片加载成功: " + (imgUri != null ? imgUri : path));
                    activity.imageReady = true;
                    activity.loadLutThumbnails();
                    new Thread(new ImageLoadTask(activity, imgUri, path, 1), "edit-prefetch").start();
                    new Thread(new LutListLoader(activity, imgUri, 1), "edit-load-list").start();
                } else {
                    Toast.makeText(activity, "图片加载失败", Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
                break;
            }
            case 4: { // LUT 加载
                StyleSink styleSink = (StyleSink) context;
                LutItem entry = (LutItem) target;
                String entryKey = (String) value;
                CameraController controller = (CameraController) holder;
                try {
                    // Decoding runs first, and the key comparison afterwards drops a result whose
                    // selection changed meanwhile, e.g. entry A finishing after the user switched
                    // to B.
                    LutData lutData = styleSink.repository.decode(entry);
                    if (!entryKey.equals(styleSink.currentKey)) { // 过期丢弃：当前 key 已变化
                        Log.d("CC.Sample", "LUT load stale, drop: " + entryKey
                                + " (now " + styleSink.currentKey + ")");
                        break;
                    }
                    // Only a still-current result is stored and announced; a decode error is
                    // logged with the key and nothing is applied.
                    controller.lutData = lutData;
                    controller.notifyLutChanged();
                    Log.d("CC.Sample", "LUT applied: " + lutData);
                } catch (Exception e) {
                    AlbumTypeMapper.logError(e, new StringBuilder("LUT load failed: ").append(entryKey).append(" - "), "CC.Sample");
                }
                break;
            }
            default: { // 应用已解码的 LUT
                CameraRenderer renderer = (CameraRenderer) target;
                LutData cacheEntry = (LutData) value;
                EglSurfaceHolder output = (EglSurfaceHolder) holder;
                String lutKey = (String) context;
                // Applies only when decoded data exists, the holder is ready and its key still
                // equals lutKey, so an older decode cannot overwrite a newer selection.
                if (cacheEntry == null || !output.ready || !lutKey.equals(output.key)) {
                    break;
                }
                // The LutFilter is created, initialized and appended to the pipeline once, on
                // first use; later runs reuse it and only swap the LUT.
                if (output.filter == null) { output.filter = new LutFilter(); output.filter.init(); output.pipeline.add(output.filter); }
                output.filter.setLut(cacheEntry);
                renderer.requestRender();
                break;
            }
        }
    }

    // 通用构造：kind 决定 run() 中各字段的含义
    public UiTask(Object target, Object value, Object holder, Object context, int kind) {
        this.kind = kind; this.target = target; this.value = value;
        this.holder = holder; this.context = context;
    }
}
