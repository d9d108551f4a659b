/*
 * Key of a context element type that has a base key above it, such as a dispatcher under the
 * interceptor key. topKey is the base key (or the base key's own topKey), so a lookup by either key
 * finds the element; safeCast returns the element when it is of this key's type, else null.
 */
package unnamed;

public final class ElementKey implements ContextKey {
    public final ContextKey topKey;
    public final Component safeCast;

    public ElementKey(ContextKey baseKey, Component safeCast) {
        this.safeCast = safeCast;
        this.topKey = baseKey instanceof ElementKey ? ((ElementKey) baseKey).topKey : baseKey;
    }
}
