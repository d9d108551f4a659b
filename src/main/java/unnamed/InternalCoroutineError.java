/*
 * Thrown, or reported to the context's handler, when the dispatch machinery itself fails rather
 * than the user's code.
 */
package unnamed;

public final class InternalCoroutineError extends Error {
    public InternalCoroutineError(String message, Throwable cause) {
        super(message, cause);
    }
}
