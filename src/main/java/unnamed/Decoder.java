/*
 * Turns a listed LutItem into LutData and may throw IOException when reading fails.
 */
package unnamed;

import java.io.IOException;

public interface Decoder {
    LutData decode(LutItem source) throws IOException;
}
