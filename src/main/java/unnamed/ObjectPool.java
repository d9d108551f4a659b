/*
 * Holds reusable PooledItem objects in an ArrayDeque. release clears target and data so a pooled
 * item keeps nothing reachable, then appends it at the tail. Both constructor branches make a
 * growable deque and differ only in initial capacity.
 */
package unnamed;

import java.util.ArrayDeque;

public final class ObjectPool {
    public final ArrayDeque pool;

    public ObjectPool(int kind) {
        super();
        switch(kind) {
            case 1: {
                this.pool = new ArrayDeque();
                break;
            }
            default: {
                this.pool = new ArrayDeque(0);
                break;
            }
        }
    }

    // Clears the item's references before returning it to the pool
    public synchronized final void release(PooledItem item) {
        item.target = null;
        item.data = null;
        this.pool.offer(item);
    }
}
