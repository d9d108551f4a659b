/*
 * A coroutine context element identified by a single key, which acts as its own one-entry context.
 * get returns the element itself, minusKey empties it only for a matching key, and fold applies
 * the operation exactly once.
 */
package unnamed;

public abstract class AbstractContextElement implements ContextElement {
    public final ContextKey key;

    public AbstractContextElement(ContextKey key) {
        this.key = key;
    }

    @Override
    public final Object fold(Object initial, BinaryFunction operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public ContextElement get(ContextKey key) {
        // getClass throws on a null key before the comparison.
        key.getClass();
        if (ColorStateLists.areEqual(getKey(), key)) {
            return this;
        }
        return null;
    }

    @Override
    public final ContextKey getKey() {
        return this.key;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        // Combining this element with another context is left entirely to AppTheme.combine.
        return AppTheme.combine(this, context);
    }

    @Override
    public CoroutineContext minusKey(ContextKey key) {
        key.getClass();
        return ColorStateLists.areEqual(getKey(), key) ? EmptyCoroutineContext.INSTANCE : this;
    }
}
