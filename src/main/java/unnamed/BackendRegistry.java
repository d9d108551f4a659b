/*
 * Chooses the window-layout backend once per process. backendLazy is the WindowLayoutAdapter over
 * the device's window extensions, or null when the device has none, so that the sidecar registry
 * is used instead; decorator may wrap the tracker that is handed out and by default returns it as
 * it is.
 */
package unnamed;

import androidx.window.extensions.layout.WindowLayoutComponent;

public final class BackendRegistry {
    public static final BackendRegistry instance = new BackendRegistry();
    public static final LazyValue backendLazy;
    public static final Component decorator = tracker -> tracker;

    static {
        ClassLoader loader = BackendRegistry.class.getClassLoader();
        ListenerBridge bridge = new ListenerBridge(loader);
        backendLazy = new LazyValue(new DeferredValue(0, new ValueSource(loader, bridge,
                component -> new WindowLayoutAdapter((WindowLayoutComponent) component, bridge))));
    }

    private BackendRegistry() {
    }
}
