/*
 * A launched coroutine as a job in its context: start runs its block on the context's dispatcher
 * (the default one when the context has none), cancel stops it and runs the handlers registered
 * with invokeOnCancel once (for example to unregister a listener). A parent ScopeJob in the
 * context adopts it, so cancelling the scope cancels it too. Start modes: 1 default (dispatch),
 * 2 lazy (not started), 3 atomic (dispatch), 4 undispatched (run at once on the caller's thread).
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

public abstract class LaunchedCoroutine extends AbstractContextElement implements JobHandle, DisposableHandle {
    public final ExecutionContext context;
    public volatile boolean active;
    public volatile boolean cancelled;
    public final ArrayList<Runnable> cancelHandlers = new ArrayList<>();

    public LaunchedCoroutine(ExecutionContext context, boolean active) {
        super(MultiTypeEncoder.TYPE_3);
        this.context = context;
        this.active = active;
        ContextElement parent = context.get(MultiTypeEncoder.TYPE_3);
        if (parent instanceof ScopeJob) ((ScopeJob) parent).attach(this);
    }

    public final void start(int mode, Object receiver, final CollectToConsumerBlock block) {
        if (mode == 2 || cancelled) return;
        active = true;
        Runnable body = () -> {
            if (!cancelled) block.run(this);
        };
        if (mode == 4) {
            body.run();
            return;
        }
        dispatcher().dispatch((CoroutineContext) context, body);
    }

    public final CoroutineDispatcherBase dispatcher() {
        ContextElement d = context.get(MultiTypeEncoder.TYPE_1);
        return d instanceof CoroutineDispatcherBase ? (CoroutineDispatcherBase) d : DispatcherHolder.DEFAULT_DISPATCHER;
    }

    /** Runs handler on cancellation, or at once when the coroutine is already cancelled. */
    public final void invokeOnCancel(Runnable handler) {
        synchronized (cancelHandlers) {
            if (!cancelled) {
                cancelHandlers.add(handler);
                return;
            }
        }
        handler.run();
    }

    @Override
    public final boolean isActive() {
        return active && !cancelled;
    }

    @Override
    public final void cancel(CancellationException cause) {
        ArrayList<Runnable> handlers;
        synchronized (cancelHandlers) {
            if (cancelled) return;
            cancelled = true;
            active = false;
            handlers = new ArrayList<>(cancelHandlers);
            cancelHandlers.clear();
        }
        for (Runnable h : handlers) h.run();
    }
}
