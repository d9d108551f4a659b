/*
 * Stand-in for the device's window extensions (androidx.window.extensions.layout): the component
 * that reports a WindowLayoutInfo for an activity's window to a listener, first at once and then
 * on every change, until the listener is removed. A device hands in its own implementation.
 */
package androidx.window.extensions.layout;

import android.app.Activity;

import java.util.function.Consumer;

public interface WindowLayoutComponent {
    void addWindowLayoutInfoListener(Activity activity, Consumer<WindowLayoutInfo> consumer);

    void removeWindowLayoutInfoListener(Consumer<WindowLayoutInfo> consumer);
}
