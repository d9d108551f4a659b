/*
 * A coroutine scope: just the context that coroutines launched in it start from.
 */
package unnamed;

public final class SimpleScope {
    public final ExecutionContext context;

    public SimpleScope(ExecutionContext context) {
        this.context = context;
    }
}
