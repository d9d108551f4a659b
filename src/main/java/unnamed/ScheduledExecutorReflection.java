/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy(boolean) once, so executor
 * dispatchers can make cancelled delayed tasks leave the queue at once. Null when the method is
 * missing on this runtime.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ScheduledExecutorReflection {
    public static final Method setRemoveOnCancel;

    static {
        Method method;
        try {
            method = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", Boolean.TYPE);
        } catch (Throwable ignored) {
            method = null;
        }
        setRemoveOnCancel = method;
    }

    private ScheduledExecutorReflection() {
    }
}
