/*
 * Base for dispatchers that act as a context element under the MultiTypeEncoder.TYPE_1 key.
 * Subclasses implement dispatch. get and minusKey let a lookup by that base key, or by an
 * ElementKey derived from it, find or strip this element. An ElementKey matches when it equals
 * this key or its topKey does, and its safeCast then decides whether this instance qualifies.
 */
package unnamed;

public abstract class CoroutineDispatcherBase extends AbstractContextElement implements ContextElement {
    public static final ElementKey Key = new ElementKey(MultiTypeEncoder.TYPE_1, ElementFunctions.IDENTITY);

    public abstract void dispatch(CoroutineContext coroutineContext, Runnable runnable);

    public CoroutineDispatcherBase() {
        super(MultiTypeEncoder.TYPE_1);
    }

    @Override // unnamed.AbstractContextElement, unnamed.CoroutineContext
    public final ContextElement get(ContextKey key) {
        if (key instanceof ElementKey) {
            ElementKey elementKey = (ElementKey) key;
            // Match either the key itself or a derived key whose topKey is this element's key. Any
            // other ElementKey yields null.
            if (!(this.key == elementKey || elementKey.topKey == this.key)) {
                return null;
            }
            // Only a ContextElement result is returned. A null from safeCast, meaning this
            // instance is not of the key's type, gives null.
            ContextElement element = (ContextElement) elementKey.safeCast.invoke(this);
            if (element instanceof ContextElement) {
                return element;
            }
            return null;
        } else if (MultiTypeEncoder.TYPE_1 == key) {
            return this;
        } else {
            return null;
        }
    }

    public boolean isDispatchNeeded() {
        // Every dispatcher except an UnconfinedDispatcher reports true here unless a subclass
        // overrides this.
        return !(this instanceof UnconfinedDispatcher);
    }

    public String toString() {
        return getClass().getSimpleName() + "@" + DebugStrings.hexAddress(this);
    }

    @Override // unnamed.CoroutineContext
    public final CoroutineContext minusKey(ContextKey key) {
        if (key instanceof ElementKey) {
            ElementKey elementKey = (ElementKey) key;
            if (!(this.key == elementKey || elementKey.topKey == this.key)) {
                return this;
            }
            // If safeCast rejects this instance, the key does not really name it, so the context
            // is kept unchanged.
            if (((ContextElement) elementKey.safeCast.invoke(this)) == null) {
                return this;
            }
            // A matched key removes this element, leaving the empty context in its place.
            return EmptyCoroutineContext.INSTANCE;
        } else if (MultiTypeEncoder.TYPE_1 == key) {
            return EmptyCoroutineContext.INSTANCE;
        } else {
            return this;
        }
    }
}
