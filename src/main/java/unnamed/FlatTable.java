/*
 * A table of a flat binary buffer (the emoji font's metadata, FlatBuffers layout): the table
 * starts at position, its first int is the backward offset to its vtable, whose first short is the
 * vtable's size; each field's slot in the vtable holds the field's offset from the table start, or
 * 0 when the field is absent.
 */
package unnamed;

import java.nio.ByteBuffer;

public class FlatTable {
    public ByteBuffer buffer;
    public int position;
    public int vtableStart;
    public int vtableSize;

    /** Points this table at the table stored at position in buffer. */
    public final void init(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
        this.vtableStart = position - buffer.getInt(position);
        this.vtableSize = buffer.getShort(vtableStart);
    }

    /** Offset of the field whose vtable slot is at vtableOffset (4, 6, 8...), 0 when absent. */
    public final int fieldOffset(int vtableOffset) {
        if (vtableOffset >= vtableSize) return 0;
        return buffer.getShort(vtableStart + vtableOffset);
    }

    /** Element count of the vector field at vtableOffset, 0 when absent. */
    public final int vectorLength(int vtableOffset) {
        int o = fieldOffset(vtableOffset);
        if (o == 0) return 0;
        int field = position + o;
        return buffer.getInt(field + buffer.getInt(field));
    }
}
