/*
 * A reusable request record of an ObjectPool: the target it loads into and its data, both
 * cleared when it goes back to the pool.
 */
package unnamed;

public final class PooledItem {
    public Object target;
    public Object data;
}
