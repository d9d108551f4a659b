/*
 * Holds b, the dispatcher that takes over blocks an executor rejected (the shared
 * FallbackExecutor).
 */
package unnamed;

public final class si {
    public static final CoroutineDispatcherBase b = FallbackExecutor.instance;

    private si() {
    }
}
