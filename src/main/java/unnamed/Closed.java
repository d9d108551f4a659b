/*
 * A closed channel state carrying its cause; two Closed values are equal when their causes are
 * equal, and the hash and string form come from the cause as well.
 */
package unnamed;

public final class Closed extends ChannelState {
    public final Throwable cause;

    public Closed(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Closed)) return false;
        Throwable other = ((Closed) o).cause;
        return this.cause.equals(other);
    }

    @Override
    public int hashCode() {
        return this.cause.hashCode();
    }

    @Override
    public String toString() {
        return "Closed(" + this.cause + ')';
    }
}
