/*
 * Stand-in for the device's window sidecar extension (androidx.window.sidecar): a physical
 * display feature, a fold (type 1) or a hinge (type 2), with its bounds in window coordinates.
 */
package androidx.window.sidecar;

import android.graphics.Rect;

public final class SidecarDisplayFeature {
    public static final int TYPE_FOLD = 1;
    public static final int TYPE_HINGE = 2;

    private int type;
    private Rect rect = new Rect();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }
}
