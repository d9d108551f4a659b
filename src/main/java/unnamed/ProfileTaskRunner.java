/*
 * Where the profile writer runs its steps and result callbacks.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface ProfileTaskRunner extends Executor {
}
