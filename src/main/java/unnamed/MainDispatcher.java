/*
 * Dispatcher that runs blocks on the thread of a Handler's looper (the main thread for the app).
 * The immediate variant skips the post when the caller is already on that looper, so its
 * isDispatchNeeded is false there.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainDispatcher extends CoroutineDispatcherBase {
    public final Handler handler;
    public final boolean invokeImmediately;
    public final MainDispatcher immediate;

    public MainDispatcher(Handler handler) {
        this.handler = handler;
        this.invokeImmediately = false;
        this.immediate = new MainDispatcher(handler, true);
    }

    private MainDispatcher(Handler handler, boolean invokeImmediately) {
        this.handler = handler;
        this.invokeImmediately = invokeImmediately;
        this.immediate = this;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        if (!this.handler.post(block)) {
            // The looper has quit: the block is handed to the fallback thread instead of lost.
            FallbackExecutor.instance.dispatch(context, block);
        }
    }

    @Override
    public boolean isDispatchNeeded() {
        return !this.invokeImmediately || Looper.myLooper() != this.handler.getLooper();
    }

    @Override
    public String toString() {
        return this.invokeImmediately ? "Dispatchers.Main.immediate" : "Dispatchers.Main";
    }
}
