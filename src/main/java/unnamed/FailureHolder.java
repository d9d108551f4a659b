/*
 * A failed result value: resuming a continuation with a FailureHolder makes it throw the held
 * throwable. Two holders are equal when their throwables are.
 */
package unnamed;

import java.io.Serializable;

public final class FailureHolder implements Serializable {
    public final Throwable throwable;

    public FailureHolder(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FailureHolder && this.throwable.equals(((FailureHolder) other).throwable);
    }

    @Override
    public int hashCode() {
        return this.throwable.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + this.throwable + ")";
    }
}
