/*
 * Runs a task that hands its stored result to a wrapped continuation on whatever thread executes
 * it. run() gets the continuation through getContinuation(), installs its thread state, reads
 * getResult(), and then resumes with a cancellation, a failure or the transformed value before
 * restoring the thread state. Any throwable that escapes this path is combined with a later
 * failure and passed to the continuation's handler through handleFatalException.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.CancellationException;

/**
 * Runnable that resumes its wrapped continuation with the task's result.
 */
public abstract class DispatchedTask extends BaseTask {
	/**
	 * Dispatch mode, set by the constructor; run() checks the job for cancellation only when the
	 * mode is 1 or 2.
	 */
	public int mode;

	/**
	 * Returns a cause only when the result is a FailedState, so a plain value or null gives null
	 * and is treated as success.
	 */
	public Throwable extractException(Object obj) {
		FailedState state;
		if (obj instanceof FailedState) {
			state = (FailedState) obj;
		} else {
			state = null;
		}
		return state != null ? state.cause : null;
	}

	/**
	 * Hook for subclasses; by default a successful result is passed through unchanged.
	 */
	public Object transformResult(Object obj) {
		return obj;
	}

	public abstract void onCancellation(Object state, CancellationException cause);

	public final void handleFatalException(Throwable exception, Throwable finallyException) {
		if (exception == null && finallyException == null) {
			return;
		}

		String reason;
		if (exception != null && finallyException != null) {
			// When both failures exist, the second is attached as suppressed to the first, and the
			// first is the one reported.
			AnimationCallback.addSuppressed(exception, finallyException);
		}

		if (exception == null) {
			exception = finallyException;
		}

		reason = "Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers";

		InternalCoroutineError ex = new InternalCoroutineError(reason, Objects.requireNonNull(exception));
		MediaStoreQuery.handleException(this.getContinuation().getBinding(), ex);
	}

	@Override
	public final void run() {
		Object result = UnitValue.INSTANCE;
		TaskContext taskContext = this.taskContext;

		try {
			BindingHolder holder = this.getContinuation();
			ContinuationWrapper wrapper = (ContinuationWrapper) holder;
			Resumable continuation = wrapper.continuation;
			Object countOrElement = wrapper.countOrElement;

			ExecutionContext context = continuation.context;
			context.getClass();
			// The token returned here must go back to restoreThreadState in the finally block;
			// NO_THREAD_STATE means nothing was changed, so no undispatched mark is needed.
			Object oldState = SharedSupport.updateThreadState(context, countOrElement);
			if (oldState != SharedSupport.NO_THREAD_STATE) {
				CoroutineSupport.markUndispatched(continuation, context);
			}

			try {
				Object state = this.getResult();
				Throwable exception = this.extractException(state);

				// only modes 1 and 2 look up the job to check for cancellation
				JobHandle job;
				if (exception == null && (this.mode == 1 || this.mode == 2)) {
					job = (JobHandle) context.get(MultiTypeEncoder.TYPE_3);
				} else {
					job = null;
				}

				// An inactive job takes priority over the stored result: the subclass is told
				// through onCancellation, and the continuation resumes with the job's
				// CancellationException.
				if (job != null && !job.isActive()) {
					CancellationException cancellationException = ((CancellableJob) job).getCancellationException();
					this.onCancellation(state, cancellationException);
					continuation.resumeWith(new FailureHolder(cancellationException));
				} else if (exception != null) {
					FailureHolder errorResult = new FailureHolder(exception);
					continuation.resumeWith(errorResult);
				} else {
					continuation.resumeWith(transformResult(state));
				}
			} finally {
				SharedSupport.restoreThreadState(context, oldState);
			}
		} catch (Throwable fatal) {
			try {
				taskContext.getClass();
			} catch (Throwable afterTaskFailure) {
				result = new FailureHolder(afterTaskFailure);
			}

			this.handleFatalException(fatal, FailureResult.extractThrowable(result));
			return;
		}

		try {
			taskContext.getClass();
		} catch (Throwable afterTaskFailure) {
			result = new FailureHolder(afterTaskFailure);
		}
		// On the normal path there is no first exception, so this reports only if the step above
		// failed; otherwise handleFatalException returns at once.
		this.handleFatalException(null, FailureResult.extractThrowable(result));
	}

	public abstract BindingHolder getContinuation();

	public abstract Object getResult();

	public DispatchedTask(int mode) {
		super(0L, TaskContexts.DEFAULT_CONTEXT);
		this.mode = mode;
	}
}
