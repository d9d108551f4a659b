/*
 * The root table of the emoji font's metadata: field 4 the version, field 6 the vector of emoji
 * records (read through EmojiMetadata).
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MetadataListTable extends FlatTable {

    /** The root table of a metadata buffer: its first int is the offset to the root. */
    public static MetadataListTable root(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        MetadataListTable table = new MetadataListTable();
        int start = buffer.position();
        table.init(buffer, start + buffer.getInt(start));
        return table;
    }

    public final int version() {
        int o = fieldOffset(4);
        return o == 0 ? 0 : buffer.getInt(position + o);
    }

    /** Number of emoji records. */
    public final int listLength() {
        return vectorLength(6);
    }
}
