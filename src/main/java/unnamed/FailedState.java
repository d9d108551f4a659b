/*
 * The result state of work that failed: it carries the exception. handled records whether the
 * failure has already been reported.
 */
package unnamed;

public class FailedState {
    public final Throwable cause;
    public volatile boolean handled;

    public FailedState(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled;
    }

    public FailedState(Throwable cause) {
        this(cause, false);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + this.cause + "]";
    }
}
