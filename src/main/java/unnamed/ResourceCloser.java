/*
 * Releases what a resource holder holds.
 */
package unnamed;

public interface ResourceCloser {
    void release();
}
