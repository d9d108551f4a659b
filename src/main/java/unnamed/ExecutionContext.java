/*
 * The most general view of a coroutine context: the element stored under a key (dispatcher, job,
 * ...). Every CoroutineContext is one.
 */
package unnamed;

public interface ExecutionContext {
    ContextElement get(ContextKey key);
}
