/*
 * Holds a single constant, and its static initializer runs a set of lookups whose results are
 * discarded. It creates an Exception to read its top stack frame, builds a "_COROUTINE." frame
 * from it, and resolves two canonical class names, each with a fixed-name fallback.
 */
package unnamed;

public abstract class StackTraceRecoveryKt {

    public static final int a;

    // Builds a "_COROUTINE." stack frame and resolves two class names, falling back to the
    // fixed names when the lookup fails; the results are not kept.
    static {
        a = 0;
        Throwable throwable = new Exception();
        String simpleName = _BOUNDARY.class.getSimpleName();
        // The Exception is created inside this initializer, so frame 0 carries this class's file
        // name and line number.
        StackTraceElement element = throwable.getStackTrace()[0];
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", element.getFileName(), element.getLineNumber());
        Object baseContinuationImplName;
        try {
            baseContinuationImplName = BaseContinuationImpl.class.getCanonicalName();
        } catch (Throwable e) {
            baseContinuationImplName = new FailureHolder(e);
        }
        // A non-null result from extractThrowable selects the fixed name. Otherwise the looked-up value is
        // cast to String.
        String baseContinuationImplClassName = (String) (FailureResult.extractThrowable(baseContinuationImplName) != null
                ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
                : baseContinuationImplName);
        Object stackTraceRecoveryName;
        try {
            stackTraceRecoveryName = StackTraceRecoveryKt.class.getCanonicalName();
        } catch (Throwable e) {
            stackTraceRecoveryName = new FailureHolder(e);
        }
        String stackTraceRecoveryClassName = (String) (FailureResult.extractThrowable(stackTraceRecoveryName) != null
                ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
                : stackTraceRecoveryName);
    }
}
