/*
 * Base of the compiled suspending blocks: resumeWith runs the block's next step through
 * invokeSuspend and hands what it returns, or the failure it throws, to the completion
 * continuation. A step that returns COROUTINE_SUSPENDED will be resumed again later, so nothing is
 * passed on yet.
 */
package unnamed;

public abstract class BaseContinuationImpl extends Resumable {
    public static final Object COROUTINE_SUSPENDED = new Object();

    public final Resumable completion;

    public BaseContinuationImpl(Resumable completion) {
        super(completion.context);
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public final void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            if (outcome == COROUTINE_SUSPENDED) {
                return;
            }
        } catch (Throwable failure) {
            outcome = new FailureHolder(failure);
        }
        this.completion.resumeWith(outcome);
    }
}
