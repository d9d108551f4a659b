/*
 * Helpers of coroutine start and resumption: newContext joins a scope's context with the extra
 * context of a launch (the extra one wins), and markUndispatched notes on the running thread that
 * a continuation resumes without a dispatch, until SharedSupport.restoreThreadState clears it.
 */
package unnamed;

public final class CoroutineSupport {
    private CoroutineSupport() {
    }

    public static ExecutionContext newContext(SimpleScope scope, ExecutionContext context) {
        return AppTheme.combine((CoroutineContext) scope.context, (CoroutineContext) context);
    }

    public static void markUndispatched(Resumable continuation, ExecutionContext context) {
        SharedSupport.undispatched.set(continuation);
    }
}
