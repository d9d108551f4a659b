/*
 * Mutable slot for one ResultAdapter; callback is null until assigned.
 */
package unnamed;

/** Holds a capture result callback. */
public final class PendingCapture {
  public ResultAdapter callback;
}
