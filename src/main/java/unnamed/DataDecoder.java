/*
 * A decoder of one kind of data (a stream, a buffer) into a loaded resource.
 */
package unnamed;

import java.io.IOException;

public interface DataDecoder {
    boolean handles(Object source, LoadOptions options) throws IOException;

    FrameState decode(Object source, int width, int height, LoadOptions options) throws IOException;
}
