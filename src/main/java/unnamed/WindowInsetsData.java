/*
 * Window insets as the app reads them, whatever the SDK level: the values live in impl, a
 * WindowInsetsHolder picked for the platform. Two are equal when their impls are.
 */
package unnamed;

public class WindowInsetsData {
    public WindowInsetsHolder impl;

    @Override
    public boolean equals(Object o) {
        return o instanceof WindowInsetsData && ObjectHelper.safeEquals(impl, ((WindowInsetsData) o).impl);
    }

    @Override
    public int hashCode() {
        return impl == null ? 0 : impl.hashCode();
    }
}
