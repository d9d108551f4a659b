/*
 * Pairs a mutable enabled flag with a mutable long timestamp.
 */
package unnamed;

public final class FlagTimestamp {
    public long timestamp;
    public boolean enabled;
}
