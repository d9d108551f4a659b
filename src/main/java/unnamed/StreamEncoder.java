/*
 * Writes a piece of loaded data (e.g. an InputStream) into a cache file; returns whether the file
 * was written completely.
 */
package unnamed;

import java.io.File;

public interface StreamEncoder {
    boolean writeStream(Object data, File file, Options options);
}
