/*
 * Binds a continuation to the thread-context state it was suspended with. getBinding gives the
 * continuation's context, setBinding resumes the continuation with the value, and countOrElement
 * is the thread-context token handed to the thread-state update when a task resumes it (0 when
 * the context has no thread-local elements).
 */
package unnamed;

public final class ContinuationWrapper implements BindingHolder {
    public final Resumable continuation;
    public Object countOrElement;

    public ContinuationWrapper(Resumable continuation, Object countOrElement) {
        this.continuation = continuation;
        this.countOrElement = countOrElement;
    }

    public ContinuationWrapper(Resumable continuation) {
        this(continuation, 0);
    }

    @Override
    public ExecutionContext getBinding() {
        return this.continuation.context;
    }

    @Override
    public void setBinding(Object value) {
        this.continuation.resumeWith(value);
    }

    @Override
    public String toString() {
        return "DispatchedContinuation[" + this.continuation + "]";
    }
}
