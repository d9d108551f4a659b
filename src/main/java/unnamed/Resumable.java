/*
 * A continuation: the rest of a computation, run with its context, that is resumed with a result
 * value or with a FailureHolder carrying the error.
 */
package unnamed;

public abstract class Resumable {
    public final ExecutionContext context;

    public Resumable(ExecutionContext context) {
        this.context = context;
    }

    public abstract void resumeWith(Object result);
}
