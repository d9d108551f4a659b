/*
 * A decoder of one kind of source into a resource: b tells whether it takes the source, a
 * decodes it at the requested size.
 */
package unnamed;

import java.io.IOException;

public interface m60 {
    j60 a(Object source, int outWidth, int outHeight, Options options) throws IOException;

    boolean b(Object source, Options options) throws IOException;
}
