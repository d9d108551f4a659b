/*
 * Packs a target object, an integer selector and an argument into one Runnable, so that many
 * small, unrelated jobs can be posted to worker, UI or GL threads through a single class. run()
 * switches on type, casts target and argument to whatever that branch expects, and does the job.
 * The jobs include deleting album images, swapping LUT and art filters on the preview, edit,
 * camera and encoder renderers, exporting an edited image, building the share grid, and tearing
 * down EGL state. Results go back by posting another task to the UI thread or by counting down a
 * latch. Apart from the two release branches, the branches that touch GL objects never make an EGL
 * context current themselves.
 */
package unnamed;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.net.Uri;
import android.opengl.EGL14;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvaren.colorcamera.R;
import com.pelvaren.colorcamera.ui.album.AlbumActivity;
import com.pelvaren.colorcamera.ui.edit.EditActivity;
import com.pelvaren.colorcamera.ui.share.ShareActivity;

import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

/**
 * Every field is final, so one instance can be run more than once and repeats the same job each
 * time.
 */
public final class SwitchRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 19 have their own cases, and every other value
     * falls to the default GlVideoEncoder art-filter branch.
     */
    public final int type;
    /**
     * The runtime type must match the cast in the chosen branch, or run() throws
     * ClassCastException.
     */
    public final Object target;
    /**
     * Per-job payload: a Uri list, a bitmap, a LUT, a filter, a View, a target list, a
     * SurfaceTexture or a latch, depending on the branch.
     */
    public final Object argument;

    public SwitchRunnable(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (type) {
            // Deletes each Uri on the current thread. A SecurityException records that Uri and the
            // loop goes on, but any other exception stops the remaining deletes.
            case 0: // AlbumActivity: 删除选中的图片，收集无权限删除的项
                AlbumActivity albumActivity = (AlbumActivity) this.target;
                List<Uri> uris = (List<Uri>) this.argument;
                ArrayList<Uri> deniedUris = new ArrayList<>();

                for (Uri uri : uris) {
                    try {
                        albumActivity.getContentResolver().delete(uri, null, null);
                    } catch (SecurityException e) {
                        deniedUris.add(uri);
                    }
                }

                // Posted even when every delete succeeded, in which case the list handed to the UI
                // thread is empty.
                albumActivity.runOnUiThread(new AlbumDeleteResultTask(albumActivity, deniedUris, 1));
                return;

            case 1: // CaptureLayoutUtils: 设置缩略图
                CaptureLayoutUtils.setThumbnail((View) this.target, (Bitmap) this.argument);
                return;

            // The return inside try still runs the finally block, so finish() is called whether
            // the wrapped runnable completes or throws.
            case 2: // CancellableTask: 执行任务，结束后通知完成
                CancellableTask task = (CancellableTask) this.target;
                Runnable runnable = (Runnable) this.argument;
                try {
                    runnable.run();
                    return;
                } finally {
                    task.finish();
                }

            case 3: // ImageSaveHolder: 设置 LUT
                ImageSaveHolder imageSaveHolder = (ImageSaveHolder) this.target;
                LutData lutData = (LutData) this.argument;
                PreviewRenderer previewRenderer = imageSaveHolder.previewRenderer;

                // Nothing happens until the renderer is ready and has an engine. A null LUT leaves
                // the current one in place.
                if (previewRenderer.ready && previewRenderer.renderEngine != null) {
                    if (lutData != null) {
                        // The LUT filter is created, initialized and added to the engine only on
                        // first use; later calls just swap its LUT.
                        if (previewRenderer.lutFilter == null) {
                            LutFilter lutFilter = new LutFilter();
                            previewRenderer.lutFilter = lutFilter;
                            lutFilter.init();
                            previewRenderer.renderEngine.add(previewRenderer.lutFilter);
                        }
                        previewRenderer.lutFilter.setLut(lutData);
                    }
                }
                return;

            case 4: // ImageSaveHolder: 应用艺术滤镜
                ImageSaveHolder imageSaveHolder2 = (ImageSaveHolder) this.target;
                ArtFilter artFilter = (ArtFilter) this.argument;
                PreviewRenderer previewRenderer2 = imageSaveHolder2.previewRenderer;

                // The previous overlay is passed to ShaderFilter.obtain and replaced by the
                // result. A null or none filter leaves the existing overlay as it is rather than
                // clearing it.
                if (previewRenderer2.renderEngine != null && artFilter != null && !artFilter.isNone()) {
                    previewRenderer2.overlay = ShaderFilter.obtain(
                            previewRenderer2.renderEngine, artFilter, previewRenderer2.overlay);
                }
                return;

            case 5: // EditActivity: 导出编辑后的图片
                // Runs the whole export in order: off-screen render, text watermark, JPEG insert
                // into MediaStore, edit parameters written to EXIF, then a UI-thread callback with
                // the saved Uri or null.
                EditActivity editAct = (EditActivity) this.target;
                Consumer<Uri> consumer = (Consumer<Uri>) this.argument;

                float[] crop = editAct.currentCrop;

                // 通过离屏渲染管线读取图像
                LutRenderer renderer = editAct.renderer;
                Bitmap baseBmp = null;
                // A missing or recycled source bitmap, a non-positive output size or a null buffer
                // all leave baseBmp null and end in the failure callback below.
                if (renderer.sourceBitmap != null && !renderer.sourceBitmap.isRecycled()) {
                    int outWidth = renderer.getCroppedHeight();
                    int outHeight = renderer.getCroppedWidth();
                    if (outWidth > 0 && outHeight > 0) {
                        renderer.uploadSourceTexture();
                        ByteBuffer buffer = renderer.mainPipeline.render(
                                renderer.sourceTexture,
                                renderer.sourceWidth, renderer.sourceHeight,
                                2,
                                outWidth, outHeight, 0
                        );
                        if (buffer != null) {
                            baseBmp = LutRenderer.bufferToBitmap(buffer, outWidth, outHeight);
                        }
                    }
                }

                // 渲染失败时在 UI 线程回调
                if (baseBmp == null) {
                    // Returning here skips watermarking and saving; the consumer learns of the
                    // failure on the UI thread.
                    editAct.runOnUiThread(new BitmapCallback(consumer, 0));
                    return;
                }

                // 添加"七颜相机"文字水印（右下角）
                if (!baseBmp.isRecycled()) {
                    WatermarkFonts fonts = editAct.watermarkFonts;
                    Canvas canvas = new Canvas(baseBmp);
                    int wbw = baseBmp.getWidth(), wbh = baseBmp.getHeight();
                    // All watermark metrics scale with the longer side. For 4000x3000, hScale is
                    // 40, the main text is 88 px, the second word 66 px and the padding 64 px.
                    float width = Math.max(wbw, wbh);
                    float hScale = width / 100f;
                    float wTextSize = 2.2f * hScale; // 主字"七颜"的字号
                    float wSubSize = wTextSize * 0.75f; // 副字"相机"缩小为 0.75 倍
                    float wPad = hScale * 1.6f;
                    // The bottom-right square, one tenth of the shorter side, is sampled every
                    // sample/8 pixels. 4000x3000 gives sample 300 and step 37, so 9 by 9 = 81
                    // pixels are read.
                    int sample = Math.max(1, Math.min(wbw, wbh) / 10);
                    long brightness = 0;
                    int cnt = 0;
                    // 采样右下角区域的平均亮度，决定水印颜色
                    for (int y = Math.max(0, wbh - sample); y < wbh; y += Math.max(1, sample / 8))
                        for (int x = Math.max(0, wbw - sample); x < wbw; x += Math.max(1, sample / 8)) {
                            int p = baseBmp.getPixel(x, y);
                            brightness += (Color.red(p) + Color.green(p) + Color.blue(p)) / 3;
                            cnt++;
                        }
                    // Compares the integer average of per-pixel channel means with 128. Light
                    // corners get translucent black text and dark ones translucent white; both
                    // loops start inside the bitmap, so cnt is at least 1.
                    boolean lightBg = cnt > 0 && (brightness / cnt) >= 128;
                    int wColor = lightBg ? Color.argb(100, 0, 0, 0) : Color.argb(140, 255, 255, 255);
                    Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    titlePaint.setColor(wColor);
                    titlePaint.setTextSize(wTextSize);
                    // Fallback fonts are written into the shared WatermarkFonts, so later exports
                    // reuse them.
                    if (fonts.titleTypeface == null) {
                        fonts.titleTypeface = Typeface.SERIF;
                    }
                    titlePaint.setTypeface(fonts.titleTypeface);
                    float titleWidth = titlePaint.measureText("七颜"); // 手动绘制：主字 + 副字紧接其后
                    Paint subtitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    subtitlePaint.setColor(wColor);
                    subtitlePaint.setTextSize(wSubSize);
                    if (fonts.subtitleTypeface == null) {
                        fonts.subtitleTypeface = Typeface.SANS_SERIF;
                    }
                    subtitlePaint.setTypeface(fonts.subtitleTypeface);
                    float subtitleWidth = subtitlePaint.measureText("相机");
                    float baseline = wbh - wPad;
                    // Right-aligns both words: their widths plus a gap of 0.15 times the second
                    // word's size are measured back from the right padding. Both words share a
                    // baseline wPad above the bottom.
                    float titleX = wbw - wPad - (subtitleWidth + titleWidth + wSubSize * 0.15f); // 右对齐
                    canvas.drawText("七颜", titleX, baseline, titlePaint);
                    canvas.drawText("相机", titleX + titleWidth + wSubSize * 0.15f, baseline, subtitlePaint);
                }
                // 保存到 MediaStore
                Uri exportedUri;
                // A recycled bitmap skips saving with a null Uri, which also skips the edit
                // parameters.
                if (baseBmp.isRecycled()) {
                    Log.w("CC.ImageSaver", "save: bitmap 为空");
                    exportedUri = null;
                } else {
                    try {
                        // A failed insert alone is caught by the inner catch. Failures while
                        // creating the values, opening the stream or compressing reach the outer
                        // catch, and all of these yield a null Uri.
                        ContentValues values = ImageSaver.createValues("edit_");
                        try {
                            exportedUri = editAct.getContentResolver()
                                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        } catch (Exception e) {
                            Log.e("CC.ImageSaver", "MediaStore insert 失败", e);
                            exportedUri = null;
                        }
                        if (exportedUri != null) {
                            try (OutputStream stream = editAct.getContentResolver().openOutputStream(exportedUri)) {
                                // A null stream skips compression, but the media scan still runs
                                // and the Uri is still reported.
                                if (stream != null) {
                                    baseBmp.compress(Bitmap.CompressFormat.JPEG, 95, stream);
                                }
                            }
                            // Called only after try-with-resources has closed the output stream.
                            ImageSaver.notifyMediaScanner(editAct, exportedUri);
                            Log.i("CC.ImageSaver", "Bitmap 已保存: " + exportedUri);
                        }
                    } catch (Exception e) {
                        Log.e("CC.ImageSaver", "save(Bitmap) 失败", e);
                        exportedUri = null;
                    }
                }
                // 将编辑参数序列化后写入保存的图片
                if (exportedUri != null && (editAct.sourceFile != null || editAct.overlayUri != null)) {
                    // A crop whose first two values are within 0.001 of 0 and last two within
                    // 0.001 of 1 counts as uncropped and is stored as null. Otherwise a clone is
                    // stored, so later changes to currentCrop don't alter it.
                    boolean uncropped = crop[0] <= 0.001f && crop[1] <= 0.001f && crop[2] >= 0.999f && crop[3] >= 0.999f;
                    EditParams ep = new EditParams(editAct.panel.lutName, editAct.panel.artStyle, editAct.panel.beautyLevel,
                            ImageUtils.timestampOf(editAct.sourceFile), editAct.overlayUri != null ? editAct.overlayUri.toString() : null,
                            uncropped ? null : crop.clone(), editAct.renderer.rotation);
                    String pj = ep.toJson();
                    // A null JSON string is passed to writeExifParams as null; otherwise the UTF-8
                    // bytes are Base64-encoded with no line breaks.
                    String b64 = pj == null ? null : Base64.encodeToString(pj.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                    ImageSaver.writeExifParams(editAct, exportedUri, b64);
                }
                // Reached by every successful render, even when saving failed and the Uri is null.
                editAct.runOnUiThread(new DispatchTask(editAct, exportedUri, consumer, 1));
                return;

            case 6: // EditActivity: 更新裁剪限制
                EditActivity editActivity2 = (EditActivity) this.target;
                View view = (View) this.argument;

                LutRenderer lutRenderer = editActivity2.renderer;
                int height = view.getHeight();
                // Negative heights clamp to 0; the redraw below lets the renderer apply the new
                // limit.
                lutRenderer.cropLimit = Math.max(0, height);

                lutRenderer.surfaceView.requestRender();
                return;

            case 7: // EditActivity: 更新原图缩略图
                EditActivity editActivity3 = (EditActivity) this.target;
                Bitmap thumbnail = (Bitmap) this.argument;

                // The thumbnail is stored under the null key; the adapter is refreshed only while
                // tab 1 is showing.
                editActivity3.panel.thumbnailCache.put(null, thumbnail);
                if (editActivity3.panel.currentTab == 1)
                    editActivity3.panel.lutAdapter.refresh();

                return;

            case 8: // EditActivity: 设置 LUT
                EditActivity editWorker = (EditActivity) this.target;
                LutData editLut = (LutData) this.argument;

                // The first call builds the LUT filter, adds it to the main pipeline and marks the
                // image ready. Unlike the preview, camera and encoder branches, the LUT is then
                // set with no null check, and a redraw follows every time.
                if (editWorker.lutFilter == null) {
                    editWorker.lutFilter = new LutFilter();
                    editWorker.lutFilter.init();
                    editWorker.renderer.mainPipeline.add(editWorker.lutFilter);
                    editWorker.imageReady = true;
                }

                editWorker.lutFilter.setLut(editLut);
                editWorker.renderer.surfaceView.requestRender();
                return;

            case 9: // EditActivity: 应用艺术滤镜
                EditActivity editActivity4 = (EditActivity) this.target;
                ArtFilter sessionFilter = (ArtFilter) this.argument;

                // Every filter, including null or none, goes to ShaderFilter.obtain, and the
                // result replaces shaderFilter before the redraw.
                editActivity4.shaderFilter = ShaderFilter.obtain(editActivity4.renderer.mainPipeline, sessionFilter, editActivity4.shaderFilter);
                editActivity4.renderer.surfaceView.requestRender();
                return;

            case 10: // Consumer: 调用消费者接口
                Consumer<Bitmap> consumerInterface = (Consumer<Bitmap>) this.target;
                Bitmap bitmap = (Bitmap) this.argument;
                consumerInterface.accept(bitmap);
                return;

            case 11: // CameraRenderHolder: 应用艺术滤镜
                CameraRenderHolder artHolder = (CameraRenderHolder) this.target;
                ArtFilter holderArtFilter = (ArtFilter) this.argument;
                // Same rule as case 4: a null or none filter keeps the current overlay.
                if (artHolder.renderEngine != null && holderArtFilter != null && !holderArtFilter.isNone())
                    artHolder.overlay = ShaderFilter.obtain(artHolder.renderEngine, holderArtFilter, artHolder.overlay);
                return;
            case 12: // CameraRenderHolder: 设置相机 LUT
                CameraRenderHolder lutHolder = (CameraRenderHolder) this.target;
                LutData holderLut = (LutData) this.argument;
                // Same lazy LUT-filter setup as case 3, with ready, engine and a non-null LUT
                // checked in one condition.
                if (lutHolder.lutCapable && lutHolder.renderEngine != null && holderLut != null) {
                    if (lutHolder.lutFilter == null) {
                        lutHolder.lutFilter = new LutFilter();
                        lutHolder.lutFilter.init();
                        lutHolder.renderEngine.add(lutHolder.lutFilter);
                    }
                    lutHolder.lutFilter.setLut(holderLut);
                }
                return;

            case 13: // TypefaceConsumer: 设置字体
                TypefaceConsumer typefaceConsumer = (TypefaceConsumer) this.target;
                Typeface typeface = (Typeface) this.argument;
                typefaceConsumer.onTypefaceLoaded(typeface);
                return;

            case 14: // ShareActivity: 构建分享渠道网格
                ShareActivity shareActivity = (ShareActivity) this.target;
                ArrayList<ShareTarget> targets = (ArrayList<ShareTarget>) this.argument;

                // A dismissing or finishing activity gets no new views.
                if (shareActivity.dismissing || shareActivity.isFinishing())
                    return;

                ArrayList<ShareTargetItem> items = new ArrayList<>();
                for (ShareTarget shareTarget : targets)
                    items.add(new TargetShareItem(shareActivity, shareTarget));
                // The system share entry is always appended after the specific targets.
                items.add(new SystemShareItem(shareActivity));
                int channelW = shareActivity.getResources().getDimensionPixelSize(R.dimen.share_channel_width);
                // 每行列数限制在 4～8 之间，最多显示两行
                int screenWidth = shareActivity.getResources().getDisplayMetrics().widthPixels - shareActivity.getResources().getDimensionPixelSize(R.dimen.margin_small) * 2;
                // Columns are the usable width divided by one channel width, clamped to 4 to 8.
                // For example, 1000 / 90 = 11 is clamped to 8, which allows 16 cells over two
                // rows.
                int maxColumnCount = Math.max(4, Math.min(8, screenWidth / channelW));
                int maxList = maxColumnCount * 2;
                // 超过 maxList 则截取，并保留最后一项
                ArrayList<ShareTargetItem> shown = items;
                // Over the limit, the first maxList - 1 items are kept and the last item is
                // appended, so the system entry survives. With 8 columns and 20 items, items 0 to
                // 14 plus the system item are shown.
                if (items.size() > maxList) {
                    shown = new ArrayList<>(items.subList(0, maxList - 1));
                    shown.add(items.get(items.size() - 1));
                }
                // Each row takes up to maxColumnCount items; a short last row is not padded.
                for (int rowStart = 0; rowStart < shown.size(); rowStart += maxColumnCount) {
                    LinearLayout row = new LinearLayout(shareActivity);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    for (int colIdx = rowStart; colIdx < Math.min(rowStart + maxColumnCount, shown.size()); colIdx++) {
                        ShareTargetItem item = shown.get(colIdx);
                        LinearLayout cell = new LinearLayout(shareActivity);
                        cell.setOrientation(LinearLayout.VERTICAL);
                        cell.setGravity(Gravity.CENTER_HORIZONTAL);
                        cell.setLayoutParams(new LinearLayout.LayoutParams(shareActivity.getResources().getDimensionPixelSize(R.dimen.share_channel_width), ViewGroup.LayoutParams.WRAP_CONTENT));
                        int p = shareActivity.getResources().getDimensionPixelSize(R.dimen.margin_medium);
                        cell.setPadding(0, p, 0, p);
                        ImageView iv = new ImageView(shareActivity);
                        iv.setLayoutParams(new LinearLayout.LayoutParams(shareActivity.getResources().getDimensionPixelSize(R.dimen.share_target_icon), shareActivity.getResources().getDimensionPixelSize(R.dimen.share_target_icon)));
                        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        iv.setImageDrawable(item.getIcon());
                        cell.addView(iv);
                        TextView tv = new TextView(shareActivity);
                        tv.setText(item.getLabel());
                        tv.setGravity(Gravity.CENTER);
                        tv.setSingleLine();
                        tv.setEllipsize(TextUtils.TruncateAt.END);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, shareActivity.getResources().getDimension(R.dimen.share_target_label));
                        tv.setTextColor(ThemeProvider.current().textColor);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.topMargin = shareActivity.getResources().getDimensionPixelSize(R.dimen.margin_small);
                        cell.addView(tv, lp);
                        // Each cell's listener is bound to its own item.
                        cell.setOnClickListener(new ClickListener(8, item));
                        row.addView(cell);
                    }
                    shareActivity.shareGrid.addView(row);
                }
                return;

            case 15: // CameraRenderer: 艺术滤镜
                CameraRenderer artRenderer = (CameraRenderer) this.target;
                ArtFilter rendererArtFilter = (ArtFilter) this.argument;
                // A null filter is stored as ArtFilter.NONE, and every registered output's overlay
                // is rebuilt from that one filter, so all outputs match.
                artRenderer.artFilter = rendererArtFilter != null ? rendererArtFilter : ArtFilter.NONE;
                for (EglSurfaceHolder holder : artRenderer.outputs.values())
                    holder.overlay = ShaderFilter.obtain(holder.pipeline, artRenderer.artFilter, holder.overlay);
                artRenderer.requestRender();
                return;

            case 16: // CameraRenderer: 解绑
                CameraRenderer unbindingRenderer = (CameraRenderer) this.target;
                SurfaceTexture texture = (SurfaceTexture) this.argument;
                // An unregistered SurfaceTexture finds no holder, and nothing happens.
                EglSurfaceHolder holder = unbindingRenderer.outputs.remove(texture);
                if (holder != null) {
                    holder.active = false;
                    // The renderer's own surface and context are made current first, so the
                    // pipeline releases its GL resources in that context before the output's EGL
                    // surface is destroyed.
                    EGL14.eglMakeCurrent(unbindingRenderer.eglDisplay, unbindingRenderer.eglSurface, unbindingRenderer.eglSurface, unbindingRenderer.eglContext);
                    holder.pipeline.release();
                    EGL14.eglDestroySurface(unbindingRenderer.eglDisplay, holder.eglSurface);
                    // Recomputed from the map, so it turns false when the last output goes.
                    unbindingRenderer.hasOutputs = !unbindingRenderer.outputs.isEmpty();
                }
                return;
            case 17: // CameraRenderer: 释放
                CameraRenderer releasedRenderer = (CameraRenderer) this.target;
                CountDownLatch rendererLatch = (CountDownLatch) this.argument;
                {
                    // Tears down outputs, then the input SurfaceTexture, then the EGL surface,
                    // context and display. Each is nulled or cleared, so a second run skips them.
                    for (EglSurfaceHolder h : releasedRenderer.outputs.values()) {
                        h.active = false;
                        h.pipeline.release();
                        EGL14.eglDestroySurface(releasedRenderer.eglDisplay, h.eglSurface);
                    }
                    releasedRenderer.outputs.clear();
                    if (releasedRenderer.surfaceTexture != null) {
                        releasedRenderer.surfaceTexture.release();
                        releasedRenderer.surfaceTexture = null;
                    }
                    if (releasedRenderer.eglDisplay != null) {
                        // The context is unbound before it is destroyed and the display
                        // terminated.
                        EGL14.eglMakeCurrent(releasedRenderer.eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                        if (releasedRenderer.eglSurface != null)
                            EGL14.eglDestroySurface(releasedRenderer.eglDisplay, releasedRenderer.eglSurface);
                        if (releasedRenderer.eglContext != null)
                            EGL14.eglDestroyContext(releasedRenderer.eglDisplay, releasedRenderer.eglContext);
                        EGL14.eglTerminate(releasedRenderer.eglDisplay);
                        releasedRenderer.eglSurface = null;
                        releasedRenderer.eglContext = null;
                        releasedRenderer.eglDisplay = null;
                    }
                }
                // Counted down only after teardown, so a thread waiting on the latch resumes with
                // everything released.
                rendererLatch.countDown();
                return;

            case 18: // GlVideoEncoder: 设置 LUT
                GlVideoEncoder lutEncoder = (GlVideoEncoder) this.target;
                LutData encoderLut = (LutData) this.argument;
                // Same lazy LUT-filter setup as the camera branch: ready, engine and a non-null
                // LUT are all required.
                if (lutEncoder.prepared && lutEncoder.renderer != null && encoderLut != null) {
                    if (lutEncoder.lutFilter == null) {
                        lutEncoder.lutFilter = new LutFilter();
                        lutEncoder.lutFilter.init();
                        lutEncoder.renderer.add(lutEncoder.lutFilter);
                    }
                    lutEncoder.lutFilter.setLut(encoderLut);
                }
                return;
            case 19: // GlVideoEncoder: 释放
                GlVideoEncoder releasedEncoder = (GlVideoEncoder) this.target;
                CountDownLatch encoderLatch = (CountDownLatch) this.argument;
                {
                    // Engine first, then SurfaceTexture, then EGL objects; each is nulled, so a
                    // second run skips it.
                    if (releasedEncoder.renderer != null) {
                        releasedEncoder.renderer.release();
                        releasedEncoder.renderer = null;
                    }
                    if (releasedEncoder.surfaceTexture != null) {
                        releasedEncoder.surfaceTexture.release();
                        releasedEncoder.surfaceTexture = null;
                    }
                    if (releasedEncoder.eglDisplay != null) {
                        EGL14.eglMakeCurrent(releasedEncoder.eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                        if (releasedEncoder.eglSurface != null)
                            EGL14.eglDestroySurface(releasedEncoder.eglDisplay, releasedEncoder.eglSurface);
                        if (releasedEncoder.eglContext != null)
                            EGL14.eglDestroyContext(releasedEncoder.eglDisplay, releasedEncoder.eglContext);
                        EGL14.eglTerminate(releasedEncoder.eglDisplay);
                        releasedEncoder.eglSurface = null;
                        releasedEncoder.eglContext = null;
                        releasedEncoder.eglDisplay = null;
                    }
                }
                // Released last, after all teardown, for a thread waiting on this shutdown.
                encoderLatch.countDown();
                return;
            default: // GlVideoEncoder: 设置编码艺术滤镜
                GlVideoEncoder artEncoder = (GlVideoEncoder) this.target;
                ArtFilter encoderArtFilter = (ArtFilter) this.argument;

                // Any unlisted type lands here and treats target as a GlVideoEncoder. A null or
                // none filter keeps the current overlay.
                if (artEncoder.renderer != null && encoderArtFilter != null && !encoderArtFilter.isNone())
                    artEncoder.overlay = ShaderFilter.obtain(artEncoder.renderer, encoderArtFilter, artEncoder.overlay);

                return;
        }
    }
}
