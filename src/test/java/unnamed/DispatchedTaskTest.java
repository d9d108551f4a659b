/*
 * Runs small DispatchedTask subclasses against a continuation that records what it receives, to
 * check how run resumes it. A plain state arrives through transformResult, and a FailedState
 * arrives as a failure whose throwable FailureResult extracts. A cancelled job in the
 * continuation's context replaces the result with a CancellationException in mode 1 but not in
 * mode 0. Task supplies the state, the wrapped continuation and a marker transformation, and it
 * records the state handed to onCancellation, so a test can tell which path run took.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.CancellationException;

/** A dispatched task resumes its continuation with the value, the failure or the job's cancellation. */
public class DispatchedTaskTest {
    /** A job element whose cancel only records that it happened. */
    static final class TestJob extends AbstractContextElement implements JobHandle {
        /**
         * Volatile, so a cancel made on one thread is seen by isActive on another.
         */
        volatile boolean cancelled;

        TestJob() {
            super(MultiTypeEncoder.TYPE_3);
        }

        @Override
        public boolean isActive() {
            return !cancelled;
        }

        @Override
        public void cancel(java.util.concurrent.CancellationException cause) {
            cancelled = true;
        }
    }

    static final class Recorder extends Resumable {
        /**
         * Holds whatever resumeWith received last; it stays null until the task runs.
         */
        Object result;

        Recorder(ExecutionContext context) {
            super(context);
        }

        @Override
        public void resumeWith(Object value) {
            this.result = value;
        }
    }

    static final class Task extends DispatchedTask {
        final ContinuationWrapper wrapper;
        final Object state;
        /**
         * Stays null unless run takes the cancellation path.
         */
        Object cancelledState;

        Task(int mode, Resumable continuation, Object state) {
            super(mode);
            this.wrapper = new ContinuationWrapper(continuation);
            this.state = state;
        }

        @Override
        public void onCancellation(Object state, CancellationException cause) {
            this.cancelledState = state;
        }

        @Override
        public BindingHolder getContinuation() {
            return wrapper;
        }

        @Override
        public Object getResult() {
            return state;
        }

        @Override
        public Object transformResult(Object obj) {
            // Wraps the state in angle brackets, so a transformed result ("<v>") can be told apart
            // from the raw state ("v") that onCancellation receives.
            return "<" + obj + ">";
        }
    }

    @Test
    public void resumesWithTransformedValueOrFailure() {
        Recorder ok = new Recorder(EmptyCoroutineContext.INSTANCE);
        new Task(0, ok, "v").run();
        assertEquals("<v>", ok.result);

        IllegalStateException boom = new IllegalStateException("boom");
        Recorder failed = new Recorder(EmptyCoroutineContext.INSTANCE);
        // Mode 1 with no job in an empty context: the failure passes through untransformed, and
        // the throwable extracted from it is the same instance.
        new Task(1, failed, new FailedState(boom)).run();
        assertSame(boom, FailureResult.extractThrowable(failed.result));
    }

    @Test
    public void cancelledJobWinsOnlyInCancellableModes() {
        TestJob job = new TestJob();
        // Cancelled before either task runs, so isActive is already false when run looks at the
        // context.
        job.cancel(new CancellationException("stop"));

        Recorder cancellable = new Recorder(job);
        Task task = new Task(1, cancellable, "v");
        task.run();
        assertTrue(FailureResult.extractThrowable(cancellable.result) instanceof CancellationException);
        // onCancellation got the untransformed "v", which shows that the cancellation path skipped
        // transformResult.
        assertEquals("v", task.cancelledState);

        Recorder atomic = new Recorder(job);
        Task undispatchable = new Task(0, atomic, "v");
        undispatchable.run();
        // Mode 0 ignores the inactive job: the value is transformed as usual and onCancellation
        // never runs, so cancelledState stays null.
        assertEquals("<v>", atomic.result);
        assertNull(undispatchable.cancelledState);
    }
}
