/*
 * The window backend behind the registry of activity listeners (see WindowHost).
 */
package unnamed;

public interface HostBackend {
}
