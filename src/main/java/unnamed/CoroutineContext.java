/*
 * An immutable, indexed set of context elements (dispatcher, job, ...). get finds the element of a
 * key, fold walks all elements, minusKey returns the context without the element of a key, and
 * plus merges another context into this one, the right-hand elements replacing those of the same
 * key. It is the ExecutionContext that continuations run with.
 */
package unnamed;

public interface CoroutineContext extends ExecutionContext {
    Object fold(Object initial, BinaryFunction operation);

    ContextElement get(ContextKey key);

    CoroutineContext minusKey(ContextKey key);

    CoroutineContext plus(CoroutineContext context);
}
