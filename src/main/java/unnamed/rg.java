/*
 * Small debug-string helpers: p gives the hexadecimal identity hash that toString methods append
 * after '@'.
 */
package unnamed;

public final class rg {
    private rg() {
    }

    public static String p(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    /**
     * Anchor lines of the camera screen's preview box in pixels: each entry of the baseline set
     * (Anchor to dp) is measured from the box's matching line (LEFT from its left edge, RIGHT back
     * from its right edge, CENTER down from its vertical centre) and kept inside the viewport.
     */
    public static java.util.HashMap anchorOffsets(BaselineSet baselines, Bounds box, Viewport viewport,
                                      java.util.Map sizes, int density) {
        java.util.HashMap offsets = new java.util.HashMap();
        if (baselines == null || box == null) return offsets;
        for (Object o : baselines.entries.entrySet()) {
            java.util.Map.Entry e = (java.util.Map.Entry) o;
            Object anchor = e.getKey();
            int dp = Dimens.dpToPx(((Number) e.getValue()).intValue(), density);
            int value;
            int limit;
            if (anchor == Anchor.LEFT) {
                value = box.left + dp;
                limit = viewport.width;
            } else if (anchor == Anchor.RIGHT) {
                value = box.right - dp;
                limit = viewport.width;
            } else {
                value = (box.top + box.bottom) / 2 + dp;
                limit = viewport.height;
            }
            offsets.put(anchor, Math.max(0, Math.min(limit, value)));
        }
        return offsets;
    }
}
