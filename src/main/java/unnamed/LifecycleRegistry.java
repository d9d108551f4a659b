/*
 * Lifecycle state of an owner: the current state, the observers in the order they were added,
 * and the flags that mark a dispatch in progress and a sync still pending.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LifecycleRegistry {
    public Object current;
    public boolean dispatching;
    public boolean pendingSync;
    public final Object owner;
    public final ObserverMap observerMap = new ObserverMap();

    public LifecycleRegistry(Object owner) {
        this.owner = owner;
    }

    /** Observers mapped to their state, iterated in the order they were added. */
    public static final class ObserverMap extends LinkedHashMap<Object, Object> {
        public Iterable<Object> entries() {
            return new ArrayList<>(values());
        }
    }
}
