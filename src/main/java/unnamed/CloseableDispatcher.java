/*
 * A coroutine dispatcher base that can also be closed through Closeable and adds no members of its
 * own.
 */
package unnamed;

import java.io.Closeable;

public abstract class CloseableDispatcher extends CoroutineDispatcherBase implements Closeable {
}
