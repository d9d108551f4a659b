/*
 * Dispatcher that is not confined to any thread: isDispatchNeeded reports false, and a block that
 * is dispatched anyway runs at once on the calling thread.
 */
package unnamed;

public final class UnconfinedDispatcher extends CoroutineDispatcherBase {
    public static final UnconfinedDispatcher INSTANCE = new UnconfinedDispatcher();

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        block.run();
    }

    @Override
    public String toString() {
        return "Dispatchers.Unconfined";
    }
}
