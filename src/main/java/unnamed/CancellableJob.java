/*
 * A job that can report why it stopped: getCancellationException gives the cause of the
 * cancellation (or a CancellationException naming the completion) once the job is not active.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CancellableJob extends JobHandle {
    CancellationException getCancellationException();
}
