/*
 * Marker class whose simple name labels the artificial "_COROUTINE." boundary frame that stack
 * trace recovery inserts between a coroutine's frames and the caller's.
 */
package unnamed;

public final class _BOUNDARY {
    private _BOUNDARY() {
    }
}
