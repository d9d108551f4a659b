/*
 * Holds a main-dispatcher delay that static initialization always sets to 0. The rest of the block
 * only reads the kotlinx.coroutines.main.delay property and other holders' static fields, which
 * can force those classes to initialize.
 */
package unnamed;

public abstract class MainDispatcherDelay {
    public static final int mainDelay;

    static {
        mainDelay = 0;
        int processors = SystemProps.availableProcessors;
        String s;
        try {
            s = System.getProperty("kotlinx.coroutines.main.delay");
        }
        catch (SecurityException ignored) {
            s = null;
        }
        // An unset, unreadable or non-true property takes the fallback branch.
        if (s == null ? true : !Boolean.parseBoolean(s)) {
            FallbackExecutor fallback = FallbackExecutor.instance;
        }
        else {
            SchedulerDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
            MainDispatcher mainDispatcher = MainDispatcherSource.dispatcher;
            MainDispatcher immediate = mainDispatcher != null ? mainDispatcher.immediate : null;
            if (mainDispatcher == null) {
                FallbackExecutor fallback = FallbackExecutor.instance;
            }
        }
    }
}
