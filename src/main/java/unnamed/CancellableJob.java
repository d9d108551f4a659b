/*
 * A job that can report why it stopped: getCancellationException gives the exception that
 * continuations of a job that is no longer active resume with. Jobs that keep their cause
 * override it; by default it names the job as cancelled.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CancellableJob extends Job {
    default CancellationException getCancellationException() {
        return new CancellationException("Job was cancelled: " + this);
    }
}
