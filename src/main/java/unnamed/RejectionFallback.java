/*
 * Holds the dispatcher that takes over blocks an executor rejected (the shared
 * FallbackExecutor).
 */
package unnamed;

public final class RejectionFallback {
    public static final CoroutineDispatcherBase dispatcher = FallbackExecutor.instance;

    private RejectionFallback() {
    }
}
