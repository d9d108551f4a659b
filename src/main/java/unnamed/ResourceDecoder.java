/*
 * A decoder of one kind of source into a resource: handles tells whether it takes the source,
 * decode decodes it at the requested size.
 */
package unnamed;

import java.io.IOException;

public interface ResourceDecoder {
    FrameState decode(Object source, int outWidth, int outHeight, Options options) throws IOException;

    boolean handles(Object source, Options options) throws IOException;
}
