/*
 * The photo editor screen shows one image on a GLSurfaceView through LutRenderer and lets the user
 * apply a LUT, an art style, beauty smoothing, crop and rotation. The LUT list and the image load
 * on their own background threads. LUT previews run on a single-thread executor, and anything that
 * touches GL state is queued onto the GL thread with glView.queueEvent. enterEditMode snapshots
 * the stored EditParams and then replays them through restoreParams. hasNoChanges compares the
 * live session against that snapshot, so the save action and the unsaved-changes dialog see only
 * what the user changed.
 */
package com.pelvaren.colorcamera.ui.edit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvaren.colorcamera.R;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import unnamed.AbsSeekBarHelper;
import unnamed.ActivityHolder;
import unnamed.AppTheme;
import unnamed.ArtFilter;
import unnamed.BrowseImageTask;
import unnamed.CropRatioClickListener;
import unnamed.EditActivityTask;
import unnamed.EditClickListener;
import unnamed.EditParams;
import unnamed.EditSession;
import unnamed.EditSwipeListener;
import unnamed.EditTouchListener;
import unnamed.EditorTask;
import unnamed.GlRenderTask;
import unnamed.ImageLoadTask;
import unnamed.LutFilter;
import unnamed.LutItem;
import unnamed.LutPreviewTask;
import unnamed.LutRenderer;
import unnamed.MultiTypeWrapper;
import unnamed.RendererToggleTask;
import unnamed.SaveResultHandler;
import unnamed.ShaderFilter;
import unnamed.SkinSmoothFilter;
import unnamed.SwitchRunnable;
import unnamed.UnsavedDialogCancelListener;
import unnamed.UnsavedDialogListener;
import unnamed.UriClickListener;
import unnamed.UserInfoUploader;

/**
 * Most work is handed to small helper tasks that take this activity plus an integer code, so the
 * fields stay public for them to read and write.
 */
public class EditActivity extends Activity {

    private static final String TAG = "CC.Edit";

    /** 编辑面板 */
    public EditSession session;
    /** The same panel under the name the helper tasks read. */
    public EditSession panel;
    /** True while the skin-smoothing filter is in the pipeline. */
    public boolean skinSmoothActive;
    public final unnamed.WatermarkFonts watermarkFonts = new unnamed.WatermarkFonts();
    /**
     * Parameters to replay when edit mode opens; null means start from no LUT, no art style,
     * beauty 0, full crop and rotation 0.
     */
    public EditParams initialState;
    public final ArrayList<Uri> browseList = new ArrayList<Uri>();
    /**
     * Stays -1 until a browse list is set up, and browseImage ignores swipes while it is negative.
     */
    public int browseIndex = -1;
    public boolean imageReady;
    public boolean lutLoaded, paramsApplied, editable, edited;
    public boolean discardDialogShown;
    public boolean surfaceCreated, exporting;

    public android.net.Uri imageUri;
    public android.net.Uri overlayUri;
    public File sourceFile;
    public Bitmap baseBitmap;

    public LutRenderer renderer;
    public android.opengl.GLSurfaceView glView;
    public android.view.GestureDetector gestureDetector;

    /** 单线程执行器：LUT 加载与缩略图生成 */
    public final ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor();
    public SkinSmoothFilter skinSmoothFilter;
    public ShaderFilter shaderFilter;
    public LutFilter lutFilter;
    public final UserInfoUploader userInfoUploader = new UserInfoUploader();
    public ArtFilter artStyle;
    /**
     * Both fields start as ArtFilter.NONE, so the live style and the saved style match until
     * enterEditMode runs.
     */
    public ArtFilter savedArtStyle = artStyle = ArtFilter.NONE;
    public int savedBeautyLevel;

    /**
     * Raised on every applyLut call and handed to the preview task with that request.
     */
    public int requestSeq;
    public FrameLayout panelContainer;
    public CropOverlayView cropOverlay;
    public View cropBar;
    public boolean cropPanelShown;
    public float cropRatio;
    public LinearLayout cropRatios;

    @Override
    public final void onBackPressed() {
        if (cropPanelShown) { hideCropPanel();
            // The dirty flag is cleared and the toggle task is queued on the GL thread, since
            // renderer state is only changed there.
            renderer.dirty = false;
            renderer.surfaceView.queueEvent(new RendererToggleTask(renderer, 2, false));
            return;
        }
        if (edited && !discardDialogShown) {
            // The flag is set before the dialog is shown, so while it stays true a second back
            // press skips the dialog and finishes the activity.
            discardDialogShown = true;
            new android.app.AlertDialog.Builder(this)
                    .setMessage(R.string.edit_unsaved_msg)
                    .setPositiveButton(R.string.edit_unsaved_save, new UnsavedDialogListener(this, 0))
                    .setNegativeButton(R.string.edit_unsaved_discard, new UnsavedDialogListener(this, 1))
                    .setNeutralButton(R.string.edit_unsaved_cancel, new UnsavedDialogListener(this, 2))
                    .setOnCancelListener(new UnsavedDialogCancelListener(this))
                    .show();
            return;
        }
        super.onBackPressed();
    }

    public final void hideCropPanel() {
        cropPanelShown = false;
        // The bottom inset is cleared and a redraw requested, because in RENDERMODE_WHEN_DIRTY
        // nothing repaints on its own.
        renderer.cropOffset = Math.max(0, 0);
        renderer.surfaceView.requestRender();
        cropOverlay.setVisibility(android.view.View.GONE);
        cropBar.setVisibility(android.view.View.GONE);
        // The edit panel comes back only in edit mode; outside it the panel stays hidden after the
        // crop panel closes.
        panelContainer.setVisibility(editable ? android.view.View.VISIBLE : android.view.View.GONE);
        findViewById(R.id.edit_bottom_bar).setVisibility(android.view.View.VISIBLE);
    }

    /**
     * Crop aspect ratios, with index 0 (value 0) meaning the original ratio. The order must match
     * the labels built in onCreate, because child i of cropRatios stands for CROP_RATIOS[i].
     */
    public static final float[] CROP_RATIOS = {0f, 1f, 4f / 3f, 16f / 9f};
    /**
     * currentCrop is the crop being edited and appliedCrop is the one in place when edit mode
     * opened; both start at 0,0,1,1.
     */
    public final float[] currentCrop = {0f, 0f, 1f, 1f};
    public final float[] appliedCrop = {0f, 0f, 1f, 1f};

    public final void markEdited() {
        // Only the first call has any effect. The save button is shown only outside edit mode,
        // because setToolbarMode hides it while editing.
        if (!edited) {
            edited = true;
            if (!editable) findViewById(R.id.edit_btn_save).setVisibility(android.view.View.VISIBLE);
        }
    }

    /**
     * The session counts as unchanged only if LUT name, art style, beauty level, all four crop
     * values and rotation all equal the snapshot taken in enterEditMode. Objects.equals lets two
     * null LUT names match.
     */
    public final boolean hasNoChanges() {
        if (java.util.Objects.equals(session.lutName, savedLut) && session.artStyle == savedArtStyle
                && session.beautyLevel == savedBeautyLevel
                && java.util.Arrays.equals(currentCrop, appliedCrop)
                && renderer.rotation == savedRotation) return true;
        return false;
    }

    public int savedRotation;

    public final void enterEditMode() {
        if (baseBitmap != null) {
            // When a base image exists, the renderer receives it and the old thumbnail cache is
            // dropped, so the LUT previews are rebuilt against this image.
            renderer.sourceBitmap = baseBitmap;
            renderer.surfaceView.requestRender();
            session.thumbnailCache.clear();
            session.lutAdapter.refresh();
            glView.queueEvent(new GlRenderTask(renderer, 0));
            loadLutThumbnails();
        }
        EditParams lutP = initialState;
        lutName = lutP != null ? lutP.lut : null;
        artStyle = lutP != null ? lutP.art : ArtFilter.NONE;
        beautyLevel = lutP != null ? lutP.beauty : 0;
        // The snapshot is taken from the stored parameters that restoreParams replays, so entering
        // and saving without a change counts as unchanged.
        savedLut = lutName; savedArtStyle = artStyle; savedBeautyLevel = beautyLevel;
        // Clearing paramsApplied forces restoreParams to replay the parameters again, even if it
        // already ran for an earlier image.
        paramsApplied = false;
        restoreParams();
        if (lutP != null && lutP.crop != null) {
            System.arraycopy(lutP.crop, 0, currentCrop, 0, 4);
        } else {
            currentCrop[0] = 0f; currentCrop[1] = 0f; currentCrop[2] = 1f; currentCrop[3] = 1f;
        }
        renderer.setCropAndRotation(currentCrop, lutP != null ? lutP.rot : 0);
        // appliedCrop and savedRotation are copied only after setCropAndRotation, so the baseline
        // matches what the renderer actually holds.
        System.arraycopy(currentCrop, 0, appliedCrop, 0, 4);
        savedRotation = renderer.rotation;
        android.util.Log.i("CC.Edit", "进入编辑态: 基底="
                + (sourceFile != null ? sourceFile.getName() : (overlayUri != null ? overlayUri : "叠加"))
                + " params=" + (lutP != null ? lutP.toJson() : "无"));
    }

    public final void restoreParams() {
        // Nothing is replayed until the LUT list has loaded, and paramsApplied stops a second
        // replay until enterEditMode clears it.
        if (paramsApplied || !lutLoaded) return;
        paramsApplied = true;
        String path = null;
        if (lutName != null) {
            // The path is looked up by matching names; if no item matches, lutPath stays null
            // while lutName is still stored.
            for (LutItem item : lutItems) {
                if (lutName.equals(item.name)) { path = item.path; break; }
            }
        }
        // 把参数同步到编辑面板
        session.lutName = lutName; session.lutPath = path;
        session.beautyLevel = beautyLevel;
        session.beautySeekBar.setProgress(beautyLevel);
        session.artStyle = artStyle != null ? artStyle : ArtFilter.NONE;
        session.updateUi();
        session.lutAdapter.refresh();
        // Beauty and art-style changes alter the GL pipeline, so they are queued on the GL thread
        // rather than run here; level 0 and NONE queue nothing.
        if (beautyLevel > 0) {
            glView.queueEvent(new EditActivityTask(this, beautyLevel, 0));
        }
        if (artStyle != ArtFilter.NONE) {
            final ArtFilter savedStyle = artStyle;
            glView.queueEvent(new SwitchRunnable(EditActivity.this, 9, savedStyle));
        }
        if (lutName != null) applyLut(lutName);
        android.util.Log.i("CC.Edit", "参数重放: lut=" + lutName + " art=" + artStyle + " beauty=" + beautyLevel);
    }

    public String lutName;
    public String savedLut;
    public ArtFilter artStyleUnused;
    public int beautyLevel;

    public final ArrayList<LutItem> lutItems = new ArrayList<LutItem>();

    public AbsSeekBarHelper lutTable;

    public final void loadLutThumbnails() {
        // Previews need edit mode, a loaded LUT list, a ready image and lutTable all at once;
        // missing any one makes this a no-op.
        if (!editable || !lutLoaded || !imageReady || this.lutTable == null) return;
        // Thumbnail size is 54dp in pixels, for example 162 at density 3.0.
        final int thumbSize = (int) (54 * getResources().getDisplayMetrics().density);
        glView.queueEvent(new EditActivityTask(this, thumbSize, 1));
        // One preview task is queued per LUT item, and the single-thread executor builds them in
        // list order.
        for (final LutItem item : lutItems) {
            executor.execute(new LutPreviewTask(this, item, thumbSize, item.name, 0));
        }
    }

    public final void rotateImage(int direction) {
        // A counter-clockwise turn adds 3, which is the same as subtracting 1 modulo 4. From
        // rotation 0 with direction -1, (0 + 3) % 4 = 3. The outer "+ 4) % 4" keeps the result in
        // 0..3.
        int step = direction > 0 ? 1 : 3;
        renderer.rotation = ((renderer.rotation + step) % 4 + 4) % 4;
        renderer.surfaceView.queueEvent(new GlRenderTask(renderer, 1));
        // After rotating, the overlay is refitted: a fixed ratio is re-applied, while ratio 0
        // resets the overlay to the full frame.
        updateCropRect();
        if (cropRatio > 0f) cropOverlay.setRatio(cropRatio);
        else cropOverlay.setCropRect(new float[]{0f, 0f, 1f, 1f});
    }

    public final void updateCropRect() {
        // The renderer returns the crop as x, y, width, height, or null, and null leaves the
        // overlay unchanged. Right and bottom come from adding, for example x=10, w=100 gives
        // right=110.
        int[] r = renderer.computeCropRect(true);
        if (r != null) {
            // r = {x, y, 宽, 高}
            cropOverlay.viewBounds.set(r[0], r[1], r[0] + r[2], r[1] + r[3]);
            cropOverlay.invalidate();
        }
    }

    public final void applyLut(String lutPath) {
        // The sequence number is raised even when the argument is null or not found, so every call
        // gets a new number.
        final int seq = ++requestSeq;
        if (lutPath == null) {
            // A null argument queues task code 3 on the GL thread instead of looking up a LUT.
            glView.queueEvent(new EditorTask(this, 3));
        } else {
            LutItem targetItem = null;
            // The argument is matched against item names, not paths, so a name that is not in
            // lutItems yet falls through to the warning.
            for (LutItem it : lutItems) {
                if (lutPath.equals(it.name)) { targetItem = it; break; }
            }
            final LutItem target = targetItem;
            if (target != null && this.lutTable != null) {
                executor.execute(new LutPreviewTask(this, target, seq, lutPath, 1));
            } else {
                android.util.Log.w(TAG, "LUT 未找到（列表未加载完？）: " + lutPath);
            }
        }
    }

    public final void saveEdits() {
        // Saving is skipped when nothing differs from the edit-mode snapshot, so no export is
        // queued.
        if (hasNoChanges()) {
            android.widget.Toast.makeText(this, "参数未修改，无需保存", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        android.widget.Toast.makeText(this, "保存中…", android.widget.Toast.LENGTH_SHORT).show();
        // 在 GL 线程导出编辑结果
        SaveResultHandler saveBack = new SaveResultHandler(this, 1);
        // The export is queued on the GL thread, and SaveResultHandler receives the outcome.
        glView.queueEvent(new SwitchRunnable(this, 5, saveBack));
    }

    public final void setToolbarMode(boolean editMode) {
        // In edit mode the share, adjust, AI and delete buttons are hidden, the style button reads
        // "done" in the accent colour, and save is hidden.
        boolean hideBtns = editMode;
        int toolBtns[] = {R.id.edit_btn_adjust, R.id.edit_btn_ai, R.id.edit_btn_share, R.id.edit_btn_delete};
        for (int id : toolBtns) findViewById(id).setVisibility(hideBtns ? LinearLayout.GONE : LinearLayout.VISIBLE);
        TextView styleBtn = (TextView) findViewById(R.id.edit_btn_edit);
        styleBtn.setText(hideBtns ? R.string.edit_style_done : R.string.edit_tool_style);
        styleBtn.setTextColor(hideBtns ? AppTheme.current().accentColor : AppTheme.current().textColor);
        if (hideBtns) findViewById(R.id.edit_btn_save).setVisibility(android.view.View.GONE);
    }

    public final void updateCropRatioColors() {
        for (int i = 0; i < cropRatios.getChildCount(); i++) {
            TextView tv = (TextView) cropRatios.getChildAt(i);
            // Exact float comparison works here because cropRatio is always set from the same
            // CROP_RATIOS constants; the selected entry uses the accent colour and the rest use
            // grey.
            tv.setTextColor(CROP_RATIOS[i] == cropRatio ? AppTheme.current().accentColor : 0xff888888);
        }
    }

    public static void browseImage(EditActivity activity, final int direction) {
        android.util.Log.d("CC.Edit", "browseImage: dir=" + direction + " list=" + activity.browseList.size() + " idx=" + activity.browseIndex);
        // With browseIndex 4 in a list of 5, direction +1 gives 5, which is out of range, so the
        // "last image" toast appears and nothing loads.
        if (activity.browseList.isEmpty() || activity.browseIndex < 0) return;
        int newIdx = activity.browseIndex + direction;
        if (newIdx < 0 || newIdx >= activity.browseList.size()) {
            android.widget.Toast.makeText(activity, direction < 0 ? "已是第一张" : "已是最后一张", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        // The index is advanced before the loader thread starts, so a quick second swipe moves on
        // from the new position.
        activity.browseIndex = newIdx;
        Uri uri = activity.browseList.get(newIdx);
        new Thread(new BrowseImageTask(activity, uri, direction, 3), "edit-browse").start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // 统一底色：背景 + 顶栏 + 底栏半透明深色
        findViewById(android.R.id.content).setBackgroundColor(AppTheme.current().backgroundColor);
        // The bottom bar gets a fixed translucent black behind the buttons, whatever the theme
        // background is.
        findViewById(R.id.edit_bottom_bar).setBackgroundColor(0xCC000000);
        // 顶栏渐变（顶黑→透明）
        findViewById(R.id.edit_top_bar).setBackground(new android.graphics.drawable.GradientDrawable(
                android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0x99000000, 0x00000000}));
        findViewById(R.id.edit_btn_back).setOnClickListener(new EditClickListener(this, 0));
        ((ImageView) findViewById(R.id.edit_btn_back)).setColorFilter(AppTheme.current().textColor);

        ((TextView) findViewById(R.id.edit_btn_delete)).setTextColor(AppTheme.current().textColor); ((TextView) findViewById(R.id.edit_btn_delete)).setCompoundDrawableTintList(android.content.res.ColorStateList.valueOf(AppTheme.current().textColor));

        // 删除按钮：无 uri 时隐藏
        Uri uri = (Uri) getIntent().getParcelableExtra("image_uri");
        // Without an image_uri extra there is nothing to delete, so the delete button is hidden
        // and gets no listener.
        if (uri == null) {
            findViewById(R.id.edit_btn_delete).setVisibility(android.view.View.GONE);
        } else {
            findViewById(R.id.edit_btn_delete).setVisibility(android.view.View.VISIBLE);
            findViewById(R.id.edit_btn_delete).setOnClickListener(new UriClickListener(this, 1, uri));
        }

        // AI 按钮禁用
        findViewById(R.id.edit_btn_ai).setEnabled(false);

        // 统一图标 tint + padding
        int[] btnIds = {R.id.edit_btn_adjust, R.id.edit_btn_edit, R.id.edit_btn_ai,
                R.id.edit_btn_share, R.id.edit_btn_save, R.id.edit_btn_delete};
        for (int id : btnIds) {((TextView) findViewById(id)).setTextColor(AppTheme.current().textColor);
            // Bottom padding is 10dp in pixels, truncated toward zero; for example 27.5 at density
            // 2.75 becomes 27.
            findViewById(id).setPadding(0, 0, 0, (int)(10 * getResources().getDisplayMetrics().density));((TextView) findViewById(id)).setCompoundDrawableTintList(android.content.res.ColorStateList.valueOf(AppTheme.current().textColor));
        }

        findViewById(R.id.edit_btn_edit).setOnClickListener(new EditClickListener(this, 3));

        final android.view.View bottom = findViewById(R.id.edit_bottom_bar);
        // The setup for the bottom bar is posted through the view's message queue instead of
        // running inside onCreate.
        bottom.post(new SwitchRunnable(this, 6, bottom));
        findViewById(R.id.edit_btn_adjust).setOnClickListener(new EditClickListener(this, 4));

        // 裁剪交互——裁剪框 + 比例按钮
        cropOverlay = (CropOverlayView) findViewById(R.id.edit_crop_overlay);
        cropBar = findViewById(R.id.edit_crop_bar);
        cropBar.setBackgroundColor(0xE61A1A1A);
        cropRatios = (LinearLayout) findViewById(R.id.edit_crop_ratios);
        final String[] ratioLabels = {getString(R.string.crop_ratio_original), getString(R.string.crop_ratio_1_1), getString(R.string.crop_ratio_4_3), getString(R.string.crop_ratio_16_9)};
        for (int i = 0; i < CROP_RATIOS.length; i++) {
            final float ratio = CROP_RATIOS[i];
            TextView tv = new TextView(this);
            tv.setText(ratioLabels[i]);
            tv.setTextSize(14);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding((int)(14 * getResources().getDisplayMetrics().density), 0,
                    (int)(14 * getResources().getDisplayMetrics().density), 0);
            // Each label is tied to its own ratio value, so a click sets exactly one of the
            // CROP_RATIOS entries.
            tv.setOnClickListener(new CropRatioClickListener(this, ratio));
            cropRatios.addView(tv);
        }
        updateCropRatioColors();

        // 裁剪面板按钮——取消/左转/右转/确定
        for (int id : new int[]{R.id.edit_crop_cancel, R.id.edit_crop_rot_left,
                R.id.edit_crop_rot_right, R.id.edit_crop_ok}) {
            ((TextView) findViewById(id)).setTextColor(AppTheme.current().textColor);
        }
        findViewById(R.id.edit_crop_cancel).setOnClickListener(new EditClickListener(this, 5));
        findViewById(R.id.edit_crop_ok).setOnClickListener(new EditClickListener(this, 6));
        findViewById(R.id.edit_crop_rot_left).setOnClickListener(new EditClickListener(this, 7));
        findViewById(R.id.edit_crop_rot_right).setOnClickListener(new EditClickListener(this, 8));

        // 裁剪面板分割线 + 确定按钮用主色
        for (int id : new int[]{R.id.edit_crop_div1, R.id.edit_crop_div2, R.id.edit_crop_div3}) {
            findViewById(id).setBackgroundColor(0xFF333333);
        }
        ((TextView) findViewById(R.id.edit_crop_ok)).setTextColor(AppTheme.current().accentColor);
        findViewById(R.id.edit_crop_bar_divider).setBackgroundColor(0xFF333333);

        // GLSurfaceView + 全屏手势（滑动切图）
        glView = (android.opengl.GLSurfaceView) findViewById(R.id.edit_gl_surface);
        // The GL ES version has to be set before setRenderer, and the render mode only after it,
        // as GLSurfaceView requires; frames are drawn only on requestRender.
        glView.setEGLContextClientVersion(3);
        renderer = new LutRenderer(glView);
        glView.setRenderer(renderer);
        glView.setRenderMode(android.opengl.GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        renderer.activityRef = new ActivityHolder(this);
        // Touches on the GL view go to EditTouchListener, which has access to the gesture detector
        // used for swipe browsing.
        gestureDetector = new android.view.GestureDetector(this, new EditSwipeListener(this));
        glView.setOnTouchListener(new EditTouchListener(this));

        // 面板编辑 UI
        panelContainer = (FrameLayout) findViewById(R.id.edit_panel_container);
        // The edit panel builds its own view tree, and that root is added to the container.
        session = panel = new EditSession(panelContainer, new MultiTypeWrapper(15, this));
        panelContainer.addView(session.root);

        // 后台加载 LUT 列表
        new Thread(new EditorTask(this, 4), "edit-load-lut").start();

        findViewById(R.id.edit_btn_save).setOnClickListener(new EditClickListener(this, 1));
        findViewById(R.id.edit_btn_share).setOnClickListener(new EditClickListener(this, 2));

        Intent intent = getIntent();
        final String localPath = intent.getStringExtra("original_path");

        // 图片
        new Thread(new ImageLoadTask(this, uri, localPath, 0), "edit-load-image").start();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After shutdown no new preview tasks can be submitted, and tasks already queued still
        // run.
        executor.shutdown();
        // GL cleanup is queued on the GL thread, where GL resources have to be released.
        glView.queueEvent(new EditorTask(this, 2));
    }

}
