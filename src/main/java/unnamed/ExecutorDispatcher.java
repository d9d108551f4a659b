/*
 * Adapts a plain Executor into a coroutine dispatcher: dispatch hands runnables to the executor,
 * close shuts it down when it is an ExecutorService, and equality, hash and string form all follow
 * the wrapped executor. When the executor rejects a task, the dispatcher cancels the context's job
 * and routes the runnable through RejectionFallback.dispatcher instead.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ExecutorDispatcher extends ScheduledExecutor implements Delay {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
        // When the executor is a ScheduledThreadPoolExecutor and the reflected method is
        // available, it is invoked with TRUE; any failure, including a missing method, is
        // swallowed, so this step never makes construction throw.
        try {
            if (!(executor instanceof ScheduledThreadPoolExecutor)) {
                executor = null;
            }
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) executor;
            if (scheduledThreadPoolExecutor != null) {
                Method method = ScheduledExecutorReflection.setRemoveOnCancel;
                if (method != null) {
                    method.invoke(scheduledThreadPoolExecutor, Boolean.TRUE);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        try {
            this.executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            CancellationException cancellationException = new CancellationException("The task was rejected");
            cancellationException.initCause(e);
            Job job = (Job) coroutineContext.get(MultiTypeEncoder.TYPE_3);
            if (job != null) {
                job.cancel(cancellationException);
            }
            RejectionFallback.dispatcher.dispatch(coroutineContext, runnable);
        }
    }

    @Override
    public final void close() {
        // Executors that are not an ExecutorService are left untouched; shutdown lets tasks
        // already submitted finish.
        Executor executor = this.executor;
        if (executor instanceof ExecutorService) {
            ((ExecutorService) executor).shutdown();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Two dispatchers are equal only when they wrap the same executor instance, which matches
        // the identity hash below.
        return (obj instanceof ExecutorDispatcher) && ((ExecutorDispatcher) obj).executor == this.executor;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.executor);
    }

    @Override
    public final String toString() {
        return this.executor.toString();
    }
}
