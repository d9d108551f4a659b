/*
 * Holds one pending Runnable that ActionTask kind 9 runs at most once and then clears.
 */
package unnamed;

public final class RunnableHolder {
    public Runnable pending;

    public RunnableHolder(Runnable pending) {
        this.pending = pending;
    }
}
