/*
 * Provider of the disk cache that a decode task reads and writes.
 */
package unnamed;

public interface CacheProvider {
}
