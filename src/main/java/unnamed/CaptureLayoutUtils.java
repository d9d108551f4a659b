/*
 * Layout helpers for the capture animation. computeEntryBounds sizes a card target rectangle from
 * density and photo ratio, then centres it on the view tagged as the album entry, or puts it in
 * the parent's bottom-left corner when that view is not usable. aspectRatio supplies the ratio,
 * and the recursive finders locate the album entry or shutter by depth-first walks. setThumbnail
 * uses the same album search to deliver a thumbnail.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 拍照动效的布局辅助：计算飞向「相册入口」的卡片终点区，并在视图树中查找相册入口与快门按钮。
 */
public abstract class CaptureLayoutUtils
{

    public static final AtomicLong nextId = new AtomicLong();
    // 相册入口卡片短边（dp）
    private static final float ENTRY_BASE_W_DP = 84f;
    private static final float ENTRY_SHIFT_DP = 16f;          // 入边距（dp）

    // 比例夹紧：竖拍不比 9:16 窄、横拍不比 16:9 宽
    private static final float MIN_ENTRY_RATIO = 0.5625f;     // 9:16
    private static final float MAX_ENTRY_RATIO = 1.7777778f;  // 16:9

    /**
     * 计算卡片终点区：尺寸由屏幕密度与照片比例决定；找到可见的相册入口时以入口中心为准，
     * 否则退到父容器左下角。
     *
     * @param density 屏幕密度（px/dp）
     * @param ratio   照片原始比例 = 宽/高
     */
    public static Rect computeEntryBounds(PhotoCard card, float density, float ratio) {
        // Example at density 3 with ratio 0.75: clamped stays 0.75, entryS is 252, the portrait
        // branch gives ew 252 and eh round(252/0.75)=336, and margin is 48.
        float clamped = Math.max(MIN_ENTRY_RATIO, Math.min(MAX_ENTRY_RATIO, ratio));
        int entryS = (int) (ENTRY_BASE_W_DP * density); // 入口短边（px）
        int ew;
        int eh;
        if (clamped >= 1f) {
            ew = Math.round(entryS * clamped);
            eh = entryS;
        } else {
            ew = entryS;
            eh = Math.round(entryS / clamped);
        }
        int margin = (int) (ENTRY_SHIFT_DP * density);
        ViewGroup parent = card.getParent() instanceof ViewGroup ? (ViewGroup) card.getParent() : null;
        int pw = parent != null ? parent.getWidth() : 0;
        int ph = parent != null ? parent.getHeight() : 0;
        // 按 ALBUM 标记找相册入口；没找到（隐藏/未布局）时退到左下角。
        View entry = parent != null ? findAlbumView(parent) : null;
        // All checks must pass: entry shown, entry laid out with a non-zero width, and parent
        // non-zero in both sizes.
        if (entry != null && entry.isShown() && entry.getWidth() > 0 && pw > 0 && ph > 0) {
            // 入口中心 → 转到 parent 坐标系（终点区中心落在入口上）
            int[] entryLoc = new int[2];
            entry.getLocationInWindow(entryLoc);
            int[] parentLoc = new int[2];
            parent.getLocationInWindow(parentLoc);
            int cx = (entryLoc[0] - parentLoc[0]) + entry.getWidth() / 2;
            int cy = (entryLoc[1] - parentLoc[1]) + entry.getHeight() / 2;
            // Keeps the card inside the parent: the left edge is limited to pw-ew, and if the card
            // is wider than the parent the outer max pins it to 0.
            int l = Math.max(0, Math.min(cx - ew / 2, pw - ew));
            int t = Math.max(0, Math.min(cy - eh / 2, ph - eh));
            Log.d("CC.CaptureFx", "锚定相册入口 center=(" + cx + "," + cy + ") 卡片=" + ew + "x" + eh);
            return new Rect(l, t, l + ew, t + eh);
        }
        Log.d("CC.CaptureFx", "相册入口未找到/隐藏，兜底左下角");
        int l = margin;
        // With the example card and a 2000px-high parent, t is max(48, 2000-336-48)=1616, giving
        // Rect(48,1616,300,1952).
        int t = Math.max(margin, ph - eh - margin);
        return new Rect(l, t, l + ew, t + eh);
    }

    public static float aspectRatio(android.graphics.Rect rect, Bitmap bitmap) {
        float aspect;
        float rawRatio;
        // The rectangle wins only when both sides are positive; otherwise the bitmap's size is
        // used, so bitmap must be non-null in that case.
        if (rect != null && rect.width() > 0 && rect.height() > 0) {
            aspect = rect.width();
            rawRatio = rect.height();
            rawRatio = aspect / rawRatio;
        } else {
            aspect = bitmap.getWidth();
            rawRatio = bitmap.getHeight();
            rawRatio = aspect / rawRatio;
        }
        return rawRatio;
    }

    /** 在视图树里找 tag 为 ALBUM 的相册入口。 */
    public static View findAlbumView(View view) {
        if (view == null) return null;
        // Tags are compared by reference, and the search is pre-order, so the first match in child
        // order is returned.
        if (view.getTag() == ActiveTarget.ALBUM) return view;
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View f = findAlbumView(vg.getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    /** 在视图树里按类名找快门按钮；找不到返回 null。 */
    public static View findShutterView(View root) {
        if (root == null) return null;
        // Matches any class whose fully qualified name contains the substring, at any depth.
        if (root.getClass().getName().contains("ShutterView")) return root;
        if (root instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) root;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View f = findShutterView(vg.getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    /** 把缩略图交给视图树中的相册入口；入口不存在或不能接收时丢弃。 */
    public static void setThumbnail(View cardView, Bitmap thumb) {
        if (cardView == null || thumb == null) return;
        // Searches cardView and its descendants only, not its parent or siblings.
        View entry = findAlbumView(cardView);
        if (entry instanceof FooterBadgeView) {
            ((FooterBadgeView) entry).setEntryThumb(thumb);
            Log.d("CC.CaptureFx", "相册入口缩略图已投递 " + thumb.getWidth() + "x" + thumb.getHeight());
        } else {
            Log.w("CC.CaptureFx", "相册入口未找到/非 ThumbSink，缩略图丢弃");
        }
    }

}
