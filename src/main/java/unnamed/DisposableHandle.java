/*
 * A running job that can be cancelled (cause may be null).
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface DisposableHandle {
    void cancel(CancellationException cause);
}
