/*
 * Thrown by a ByteReader when its stream ends before the requested byte could be read.
 */
package unnamed;

import java.io.IOException;

public final class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}
