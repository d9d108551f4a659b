/*
 * Unwraps failure results: a FailureHolder yields its stored throwable.
 */
package unnamed;

import java.io.Serializable;

public abstract class FailureResult implements Serializable {

    /** Returns the throwable held by a {@link FailureHolder}, or null for any other value. */
    public static Throwable extractThrowable(final Object possibleFailureResult) {
        // instanceof is false for null, so a null argument also returns null.
        if (possibleFailureResult instanceof FailureHolder) {
            return ((FailureHolder) possibleFailureResult).throwable;
        } else {
            return null;
        }
    }

}
