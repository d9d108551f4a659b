/*
 * Byte array view given by an offset and a length, stored as given without bounds checks.
 */
package unnamed;

public final class ByteSlice {
  public final byte[] data;
  public final int offset;
  public final int length;

  public ByteSlice(byte[] data, int offset, int length) {
    this.data = data;
    this.offset = offset;
    this.length = length;
  }
}
