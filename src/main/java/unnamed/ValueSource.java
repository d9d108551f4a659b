/*
 * Where the window extension comes from: the class loader to look it up in, the bridge that
 * subscribes listeners to it, and the factory that builds the window-layout backend over its
 * layout component. windowLayoutComponent asks the device's WindowExtensionsProvider for that
 * component, and gives null when the device has no window extensions.
 */
package unnamed;

import androidx.window.extensions.layout.WindowLayoutComponent;

public final class ValueSource {
    public final ClassLoader loader;
    public final ListenerBridge bridge;
    public final Component backendFactory;

    public ValueSource(ClassLoader loader, ListenerBridge bridge, Component backendFactory) {
        this.loader = loader;
        this.bridge = bridge;
        this.backendFactory = backendFactory;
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
