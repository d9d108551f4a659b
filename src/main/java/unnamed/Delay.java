/*
 * Marks a dispatcher that can run delayed work itself (it has its own scheduler), so a dispatcher
 * wrapping it does not need the shared delay source.
 */
package unnamed;

public interface Delay {
}
