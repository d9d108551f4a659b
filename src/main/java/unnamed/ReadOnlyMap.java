/*
 * Exposes a map through entries: the MapSource and HashMap constructors copy into a new HashMap
 * behind an unmodifiable view, while the Map constructor keeps the given map itself.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ReadOnlyMap {
    public final Map entries;

    public ReadOnlyMap(MapSource source) {
        this.entries = Collections.unmodifiableMap(new HashMap(source.entries));
    }

    public ReadOnlyMap(RatioKey key, HashMap scaleRatios) {
        this.entries = Collections.unmodifiableMap(new HashMap(scaleRatios));
    }

    public ReadOnlyMap(Map result) {
        this.entries = result;
    }
}
