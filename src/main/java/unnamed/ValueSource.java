/*
 * Where the window extension comes from: the class loader to look it up in and the bridge that
 * subscribes listeners to it. windowLayoutComponent asks the device's WindowExtensionsProvider
 * for its layout component, and gives null when the device has no window extensions.
 */
package unnamed;

import androidx.window.extensions.layout.WindowLayoutComponent;

public final class ValueSource {
    public final ClassLoader loader;
    public final ListenerBridge bridge;

    public ValueSource(ClassLoader loader) {
        this.loader = loader;
        this.bridge = new ListenerBridge(loader);
    }

    public WindowLayoutComponent windowLayoutComponent() {
        try {
            Class provider = loader.loadClass("androidx.window.extensions.WindowExtensionsProvider");
            Object extensions = provider.getMethod("getWindowExtensions").invoke(null);
            Object component = extensions.getClass().getMethod("getWindowLayoutComponent").invoke(extensions);
            return (WindowLayoutComponent) component;
        } catch (Throwable noExtensions) {
            return null;
        }
    }
}
