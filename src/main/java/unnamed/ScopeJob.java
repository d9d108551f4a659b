/*
 * The job of a coroutine scope: the coroutines launched in the scope attach to it, and cancelling
 * it cancels them all; a coroutine attached after the cancel is cancelled at once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

public final class ScopeJob extends AbstractContextElement implements JobHandle {
    public final ArrayList<LaunchedCoroutine> children = new ArrayList<>();
    public volatile boolean cancelled;

    public ScopeJob() {
        super(MultiTypeEncoder.TYPE_3);
    }

    public void attach(LaunchedCoroutine child) {
        synchronized (children) {
            if (!cancelled) {
                children.add(child);
                return;
            }
        }
        child.cancel(new CancellationException("scope cancelled"));
    }

    @Override
    public boolean isActive() {
        return !cancelled;
    }

    @Override
    public void cancel(CancellationException cause) {
        ArrayList<LaunchedCoroutine> all;
        synchronized (children) {
            cancelled = true;
            all = new ArrayList<>(children);
            children.clear();
        }
        for (LaunchedCoroutine c : all) c.cancel(cause);
    }
}
