/*
 * Shows a bottom share panel for URIs received in EXTRA_STREAM, finishing at once when there are
 * none. onCreate styles the window and panel, wires the click listeners, posts ShareTargetsLoader
 * mode 1 to the panel and starts mode 0 on a background thread. dismiss slides the panel out and
 * runs mode 2 when the fade ends. The static helpers build the incoming intent (startShare) and
 * the outgoing share intent (buildShareIntent) from the same URI list.
 */
package com.pelvaren.colorcamera.ui.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvaren.colorcamera.R;

import java.util.ArrayList;

import unnamed.AppTheme;
import unnamed.PanelClickListener;
import unnamed.PanelInsetsListener;
import unnamed.ShareClickListener;
import unnamed.ShareTargetsLoader;

/**
 * 应用内分享面板：
 * <ul>
 *   <li>半透明深色背景，API 31 起加背景模糊
 *   <li>底部卡片：分享目标格、细分隔线、"取消"按钮
 * </ul>
 */
public class ShareActivity extends Activity {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Filled only in onCreate, and non-empty whenever the activity survives onCreate, which
     * buildShareIntent relies on when it reads index 0.
     */
    public ArrayList<Uri> shareUris;
    /**
     * Used by buildShareIntent as the outgoing intent type.
     */
    public String mimeType;

    public View rootView;
    public View panelView;

    public LinearLayout shareGrid;

    /**
     * Set once by dismiss so that a second back press or cancel tap does not restart the exit
     * animations.
     */
    public boolean dismissing;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        shareUris = getIntent().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        if (shareUris == null || shareUris.isEmpty()) {
            // Returning before any view lookup means no listeners, posted tasks or threads are
            // started for an empty request.
            finish();
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
            android.view.WindowManager.LayoutParams blurParams = getWindow().getAttributes();
            // The 20dp radius is converted to pixels, e.g. density 3 gives 60 px.
            blurParams.setBlurBehindRadius((int) (20 * getResources().getDisplayMetrics().density));
            getWindow().setAttributes(blurParams);
        }

        rootView = findViewById(R.id.share_root);
        panelView = findViewById(R.id.share_panel);
        shareGrid = findViewById(R.id.share_grid);

        rootView.setBackgroundColor(0x80000000);

        // 面板背景：半透明黑色，仅顶部两角圆角。
        final float radius = getResources().getDimension(R.dimen.share_panel_corner);
        GradientDrawable panelBg = new GradientDrawable();
        panelBg.setColor(0xCC000000);
        // The radii come as x,y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, so only the first four values round the top corners.
        panelBg.setCornerRadii(new float[]{
                radius, radius, radius, radius, 0, 0, 0, 0
        });
        panelView.setBackground(panelBg);
        findViewById(R.id.share_divider).setBackgroundColor(0xFF333333);

        TextView cancel = findViewById(R.id.share_cancel);
        // 取消键使用主题强调色。
        int cancelColor = AppTheme.getInstance().accentColor;
        cancel.setTextColor(cancelColor);

        panelView.setOnApplyWindowInsetsListener(new PanelInsetsListener());
        // Giving the panel its own click listener makes it clickable, so taps inside the card are
        // consumed there instead of reaching the root listener.
        panelView.setOnClickListener(new PanelClickListener());

        // The root and the cancel button share ShareClickListener and differ only by the mode
        // argument, 0 or 1.
        rootView.setOnClickListener(new ShareClickListener(this, 0));

        cancel.setOnClickListener(new ShareClickListener(this, 1));

        // 进场前背景先置为透明。
        rootView.setAlpha(0f);
        // Posting queues the mode-1 loader on the main thread, so it runs after onCreate returns
        // and the root has been made transparent.
        panelView.post(new ShareTargetsLoader(this, 1));

        // 后台线程解析分享目标。
        new Thread(new ShareTargetsLoader(this, 0), "share-resolve").start();
    }

    public final void dismiss() {
        if (dismissing) return;
        // Both animations last 220 ms, and the mode-2 end action is attached to the background
        // fade, so it runs after the panel has finished sliding.
        dismissing = true;
        // 面板向下滑出，背景同步淡出。
        panelView.animate().translationY(panelView.getHeight())
                .setDuration(220).setInterpolator(new AccelerateInterpolator())
                .start();
        // The panel slides down by its own height.
        rootView.animate().alpha(0f).setDuration(220)
                .withEndAction(new ShareTargetsLoader(this, 2))
                .start();
    }

    @Override
    @SuppressWarnings("MissingSuperCall")
    public final void onBackPressed() {
        // Back is routed to dismiss instead of super, so the activity is not finished here and the
        // exit animation plays first.
        dismiss();
    }

    /**
     * 打开分享面板，传入要分享的 Uri 列表；host 为空或列表为空时不做任何事。
     */
    public static void startShare(Activity host, java.util.List uris) {
        if (host == null || uris == null || uris.isEmpty()) return;
        Intent share = new Intent(host, ShareActivity.class);
        // The list is copied into a new ArrayList because putParcelableArrayListExtra requires
        // one.
        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new java.util.ArrayList(uris));
        // Every URI is placed in the ClipData, the first through newRawUri and the rest as items,
        // so FLAG_GRANT_READ_URI_PERMISSION covers all of them.
        android.content.ClipData clip = android.content.ClipData.newRawUri(
                "share", (Uri) uris.get(0));
        for (int i = 1; i < uris.size(); i++) {
            clip.addItem(new android.content.ClipData.Item((Uri) uris.get(i)));
        }
        share.setClipData(clip);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        host.startActivity(share);
    }

    /** 用本 Activity 的已选 Uri 构造分享 Intent；pkg 非空时直接指向该组件。 */
    public static Intent buildShareIntent(ShareActivity hostRef, ComponentName pkg) {
        boolean multiple = hostRef.shareUris.size() > 1;
        // One URI yields ACTION_SEND with a single Uri extra. Three URIs, for example, yield
        // ACTION_SEND_MULTIPLE with an ArrayList extra, and the clip holds all three in both
        // cases.
        Intent share = new Intent(multiple ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
        share.setType(hostRef.mimeType);
        if (multiple) {
            share.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
                    new ArrayList<>(hostRef.shareUris));
        } else {
            share.putExtra(Intent.EXTRA_STREAM, hostRef.shareUris.get(0));
        }
        android.content.ClipData clip = android.content.ClipData.newRawUri(
                "share", (Uri) hostRef.shareUris.get(0));
        for (int i = 1; i < hostRef.shareUris.size(); i++) {
            clip.addItem(new android.content.ClipData.Item((Uri) hostRef.shareUris.get(i)));
        }
        share.setClipData(clip);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With a null pkg the intent stays implicit and the receiving component is left
        // unresolved.
        if (pkg != null) share.setComponent(pkg);
        return share;
    }

}
