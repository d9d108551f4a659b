/*
 * Reads big-endian values and raw bytes from an image header stream; the end of the data is
 * reported with EndOfStreamException.
 */
package unnamed;

public interface ByteReader {
    int readFully(byte[] buffer, int count) throws EndOfStreamException;

    short readShort() throws EndOfStreamException;

    int readUnsignedShort() throws EndOfStreamException;

    long skip(long count);
}
