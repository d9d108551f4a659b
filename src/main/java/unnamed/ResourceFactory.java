/*
 * Makes new instances for pools and new caches for a data class.
 */
package unnamed;

public interface ResourceFactory {
    Object newInstance();

    ReleasableCache createCache(Class dataClass);
}
