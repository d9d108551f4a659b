/*
 * Holds a shared fallback LoadChain built entirely over Object, plus a per-instance PathCache and
 * an AtomicReference that starts out null.
 */
package unnamed;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class CacheHolder {
    // Fallback chain built over Object for all three types.
    public static final LoadChain EMPTY = new LoadChain(Object.class, Object.class, Object.class, Collections.singletonList(new DecodeStep(Object.class, Object.class, Object.class, Collections.EMPTY_LIST, new MultiTypeEncoder(5), null)), null);
    public final PathCache store = new PathCache();
    public final AtomicReference ref = new AtomicReference();
}
