/*
 * Writes a resource into a file with the given options; getVersion tells the encoding strategy.
 */
package unnamed;

import java.io.File;

public interface ResourceSink {
    boolean encode(Object data, File file, Options options);

    int getVersion(Options options);
}
