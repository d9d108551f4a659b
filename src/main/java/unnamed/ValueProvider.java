/*
 * Supplies one value on demand (for example a system service).
 */
package unnamed;

public interface ValueProvider {
    Object get();
}
