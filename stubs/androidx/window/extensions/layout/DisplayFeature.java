/*
 * Stand-in for the device's window extensions (androidx.window.extensions.layout): a physical
 * feature of the display, with its bounds in window coordinates.
 */
package androidx.window.extensions.layout;

import android.graphics.Rect;

public interface DisplayFeature {
    Rect getBounds();
}
