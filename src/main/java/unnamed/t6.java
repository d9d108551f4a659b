/*
 * Failure helper of the local Uri fetchers.
 */
package unnamed;

import java.io.FileNotFoundException;

public final class t6 {
    private t6() {
    }

    /** Fails the open of value with the message followed by the value. */
    public static void u(Object value, String message) throws FileNotFoundException {
        throw new FileNotFoundException(message + value);
    }
}
