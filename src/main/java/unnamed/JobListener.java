/*
 * Listener that an image load job reports to when it is done.
 */
package unnamed;

public interface JobListener {
}
