/*
 * The decode chains already worked out, keyed by their data, resource and transcode classes.
 */
package unnamed;

import java.util.Arrays;

public final class PathCache extends IndexedMap {

    public synchronized LoadChain get(Class dataClass, Class resourceClass, Class transcodeClass) {
        return (LoadChain) get(Arrays.asList(dataClass, resourceClass, transcodeClass));
    }

    public synchronized void put(Class dataClass, Class resourceClass, Class transcodeClass, LoadChain chain) {
        put(Arrays.asList(dataClass, resourceClass, transcodeClass), chain);
    }
}
