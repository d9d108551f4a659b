/*
 * Draws a light-filling overlay above a camera preview whose area comes from an external Supplier
 * of Rect. The area outside the preview is painted white, and the preview is dimmed except for a
 * centred square window that is left undrawn, so whatever lies beneath shows through. onDraw
 * recomputes the window on every pass and logs the layout only when the preview rectangle changes.
 */
package com.pelvaren.colorcamera.ui.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.pelvaren.colorcamera.R;

import java.util.function.Supplier;

/**
 * 补光层：叠在预览之上的视图。
 *
 * <p>预览区以外铺白；预览区中央按 {@code cc_fill_window_ratio} 留出一个方形透亮窗，
 * 预览区其余部分用 {@code cc_fill_light_dim} 压暗。</p>
 */
public class FillLightView extends View {

    private static final String TAG = "CC.FillLight";

    // 供外部提供当前预览显示矩形。
    public void setPreviewRectProvider(Supplier<Rect> provider) {
        previewRectProvider = provider;
    }

    /**
     * Raw Supplier that onDraw casts to Rect; while it is null, or yields null or an empty rect,
     * nothing is drawn.
     */
    public Supplier previewRectProvider;

    public final Paint paint = new Paint();

    // 透亮窗矩形，每次绘制按预览矩形重算。
    public final Rect windowRect = new Rect();

    // 上次记录日志时的预览矩形，用来判断是否需要再记一次。
    public final Rect lastPreviewRect = new Rect();

    // 是否已记录过一次区域日志。
    public boolean windowFilled;

    /**
     * Both constructors start the view GONE and non-clickable, so it stays invisible until a
     * caller makes it visible.
     */
    public FillLightView(Context context) {
        super(context);

        // 默认隐藏，且不拦截点击。
        setVisibility(GONE);

        setClickable(false);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        // 拿不到预览矩形就跳过本次绘制。
        Rect previewRect;
        if (previewRectProvider != null) {
            previewRect = (Rect) previewRectProvider.get();
        } else {
            previewRect = null;
        }

        if (previewRect == null || previewRect.isEmpty()) {
            Log.w(TAG, "preview rect unavailable, skip fill light layer"
                    + (previewRect == null ? " (provider null)" : " (empty rect)"));
            return;
        }

        // getFraction with base 1 returns the resource fraction as a plain float.
        float windowRatio = getResources().getFraction(R.dimen.cc_fill_window_ratio, 1, 1);
        // The shorter preview side bounds the square, so the window never exceeds the preview on
        // either axis. For example, a 1080x1440 preview with ratio 0.5 gives side 1080, half 270
        // and a 540x540 window centred on the preview.
        int side = Math.min(previewRect.width(), previewRect.height());
        // Integer division drops one pixel from an odd rounded size, and max(1, ...) keeps the
        // window at least 2x2.
        int half = Math.max(1, Math.round(side * windowRatio) / 2);
        int cx = previewRect.centerX();
        int cy = previewRect.centerY();
        windowRect.set(cx - half, cy - half, cx + half, cy + half);

        // 仅在预览矩形变化时记录一次。
        if (!windowFilled || !lastPreviewRect.equals(previewRect)) {
            Log.i(TAG, "zones: preview=" + previewRect
                    + " window=" + windowRect.toShortString()
                    + " view=" + width + "x" + height);
            // Copying with set lets the next draw compare against the values as they were when
            // logged.
            lastPreviewRect.set(previewRect);
            windowFilled = true;
        }

        // 预览区以外铺白。
        paint.setColor(Color.WHITE);
        // 上带
        canvas.drawRect(0, 0, width, previewRect.top, paint);
        // 下带
        canvas.drawRect(0, previewRect.bottom, width, height, paint);
        // 左带（仅预览高度）
        canvas.drawRect(0, previewRect.top, previewRect.left, previewRect.bottom, paint);
        // 右带（仅预览高度）
        canvas.drawRect(previewRect.right, previewRect.top, width, previewRect.bottom, paint);
        // 压暗层：预览区中透亮窗以外的部分
        paint.setColor(getContext().getColor(R.color.cc_fill_light_dim));
        // The dim bands follow the same layout inside the preview: top and bottom bands across the
        // full preview width, and side bands only as tall as the window, which is never painted.
        canvas.drawRect(previewRect.left, previewRect.top,
                previewRect.right, windowRect.top, paint);
        canvas.drawRect(previewRect.left, windowRect.bottom,
                previewRect.right, previewRect.bottom, paint);
        canvas.drawRect(previewRect.left, windowRect.top,
                windowRect.left, windowRect.bottom, paint);
        canvas.drawRect(windowRect.right, windowRect.top,
                previewRect.right, windowRect.bottom, paint);
    }

    public FillLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        setClickable(false);
    }

}
