/*
 * The job element of a coroutine context: the handle of a running piece of work that can be
 * cancelled with a cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface Job extends ContextElement {
    void cancel(CancellationException cause);
}
