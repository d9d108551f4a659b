/*
 * Immutable copy of a map, so later changes to the source map do not show; toString prints only
 * the keys, e.g. BaselineSet[a, b].
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class BaselineSet {
    public final Map entries;

    public BaselineSet(HashMap map) {
        super();
        this.entries = Collections.unmodifiableMap(new HashMap(map));
    }

    @Override
public final String toString() {
        return "BaselineSet" + this.entries.keySet();
    }
}
