/*
 * Collects runnables posted for later and runs them in posting order when ActionTask kind 10
 * dispatches the helper; a runnable added while dispatching runs in the same pass.
 */
package unnamed;

import java.util.ArrayDeque;

public final class DispatchHelper {
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();

    public void post(Runnable r) {
        synchronized (queue) {
            queue.add(r);
        }
    }

    public static void dispatch(DispatchHelper helper) {
        while (true) {
            Runnable next;
            synchronized (helper.queue) {
                next = helper.queue.poll();
            }
            if (next == null) return;
            next.run();
        }
    }
}
