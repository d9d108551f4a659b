/*
 * A value computed on first use: getValue runs the initializer once, under a lock, and returns
 * the same result (null included) from then on.
 */
package unnamed;

public final class LazyValue {
    private static final Object UNINITIALIZED = new Object();

    private ValueProducer initializer;
    private volatile Object value = UNINITIALIZED;

    public LazyValue(ValueProducer initializer) {
        this.initializer = initializer;
    }

    public Object getValue() {
        Object current = value;
        if (current != UNINITIALIZED) {
            return current;
        }
        synchronized (this) {
            if (value == UNINITIALIZED) {
                value = initializer.invoke();
                initializer = null;
            }
            return value;
        }
    }
}
