/*
 * Stand-in for Glide's ImageHeaderParser: reads the first bytes of an image to tell its format.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageHeaderParser {
    ImageHeaderParser$ImageType getType(InputStream is) throws IOException;

    ImageHeaderParser$ImageType getType(ByteBuffer byteBuffer) throws IOException;
}
