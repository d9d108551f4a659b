/*
 * Executor that image load jobs run their disk-cache, source and animation work on.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
