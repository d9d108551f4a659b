/*
 * Finds the emoji metadata in an emoji font (OpenType): the font's table directory leads to the
 * 'meta' table, whose data map entry tagged 'Emji' holds the metadata list, returned as its root
 * table. A font without it is an IOException.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MetadataReader {
    public static final int META_TAG = 0x6D657461; // 'meta'
    public static final int EMJI_TAG = 0x456D6A69; // 'Emji'

    private MetadataReader() {
    }

    public static MetadataListTable read(ByteBuffer font) throws IOException {
        ByteBuffer buffer = font.duplicate();
        buffer.order(ByteOrder.BIG_ENDIAN);
        buffer.position(4); // sfnt version
        int numTables = buffer.getShort() & 0xFFFF;
        if (numTables > 100) throw new IOException("Cannot read metadata.");
        buffer.position(12);
        long metaOffset = -1;
        for (int i = 0; i < numTables; i++) {
            int tag = buffer.getInt();
            buffer.getInt(); // checksum
            long offset = buffer.getInt() & 0xFFFFFFFFL;
            buffer.getInt(); // length
            if (tag == META_TAG) {
                metaOffset = offset;
                break;
            }
        }
        if (metaOffset < 0) throw new IOException("Cannot read metadata.");
        // meta header: version, flags, reserved, data map count, then the data maps.
        buffer.position((int) metaOffset + 12);
        long count = buffer.getInt() & 0xFFFFFFFFL;
        for (long i = 0; i < count; i++) {
            int tag = buffer.getInt();
            long dataOffset = buffer.getInt() & 0xFFFFFFFFL;
            buffer.getInt(); // length
            if (tag == EMJI_TAG) {
                ByteBuffer data = font.duplicate();
                data.position((int) (metaOffset + dataOffset));
                return MetadataListTable.root(data);
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
