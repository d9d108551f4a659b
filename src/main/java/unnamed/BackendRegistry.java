/*
 * Chooses the window-layout backend once per process. backendLazy is the WindowLayoutAdapter over
 * the device's window extensions, or null when the device has none, so that the sidecar registry
 * is used instead; decorator may wrap the tracker that is handed out and by default returns it as
 * it is.
 */
package unnamed;

public final class BackendRegistry {
    public static final BackendRegistry instance = new BackendRegistry();
    public static final LazyValue backendLazy = new LazyValue(new DeferredValue(0, new ValueSource(BackendRegistry.class.getClassLoader())));
    public static final Component decorator = tracker -> tracker;

    private BackendRegistry() {
    }
}
