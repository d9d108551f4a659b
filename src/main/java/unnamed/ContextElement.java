/*
 * One element of a coroutine context, which is itself a context holding only this element; getKey
 * names the key it is stored under.
 */
package unnamed;

public interface ContextElement extends CoroutineContext {
    ContextKey getKey();
}
