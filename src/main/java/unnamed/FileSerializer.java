/*
 * Contract for reporting a data type, loading an object from a File, and saving one.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public interface FileSerializer {
    Class getDataType();

    Object load(File file) throws FileNotFoundException;

    void save(Object data) throws IOException;
}
