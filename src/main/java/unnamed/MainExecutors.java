/*
 * The executor that runs tasks on a context's main thread (API 28).
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class MainExecutors {
    private MainExecutors() {
    }

    public static Executor mainExecutor(Context context) {
        return context.getMainExecutor();
    }
}
