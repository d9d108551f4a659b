/*
 * Reads one emoji record, by index, from the repo's metadata buffer, which uses an offset-based
 * table layout with vtables. getMetadataItem locates the record and returns a per-thread
 * MetadataEntry cursor. getCodepointAt reads the record's integer vector, and toString prints the
 * id and every codepoint. The entry object is reused within a thread, so a result is valid only
 * until the next getMetadataItem call on that thread.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class EmojiMetadata {
    /**
     * One reusable MetadataEntry per thread avoids an allocation on every lookup.
     */
    public static final ThreadLocal threadMetadata;
    public volatile int status;
    public final EmojiMetadataRepo repo;
    public final int index;

    static {
        threadMetadata = new ThreadLocal();
    }

    public EmojiMetadata(EmojiMetadataRepo repo, int index) {
        this.status = 0;
        this.repo = repo;
        this.index = index;
    }

    public final int getCodepointAt(int codepointIndex) {
        FlatTable table = this.getMetadataItem();
        int offset = table.fieldOffset(16);
        // A zero field offset means the codepoint vector is absent, so 0 is returned.
        if (offset == 0) {
            return 0;
        }
        ByteBuffer buffer = table.buffer;
        int vectorField = offset + table.position;
        int vectorOffset = buffer.getInt(vectorField);
        // Elements start 4 bytes past the length prefix. With vectorField 100 and a stored offset
        // of 20, the length sits at 120 and element 2 at 120 + 4 + 8 = 132.
        return buffer.getInt(codepointIndex * 4 + (vectorOffset + vectorField + 4));
    }

    public final MetadataEntry getMetadataItem() {
        ThreadLocal threadLocal = EmojiMetadata.threadMetadata;
        MetadataEntry entry = (MetadataEntry) threadLocal.get();
        if (entry == null) {
            entry = new MetadataEntry();
            threadLocal.set(entry);
        }
        FlatTable table = this.repo.metadataList;
        int offset = table.fieldOffset(6);
        if (offset != 0) {
            int vectorField = table.position + offset;
            int vectorStart = vectorField + 4 + table.buffer.getInt(vectorField);
            // Each element of field 6 holds an offset, relative to itself, to the record's table.
            int elementPosition = vectorStart + 4 * this.index;
            int itemPosition = table.buffer.getInt(elementPosition) + elementPosition;
            entry.buffer = table.buffer;
            if (entry.buffer != null) {
                entry.position = itemPosition;
                // The table's first int is a backward offset to its vtable, and the vtable's first
                // short is its size.
                entry.vtableStart = itemPosition - entry.buffer.getInt(itemPosition);
                entry.vtableSize = entry.buffer.getShort(entry.vtableStart);
                return entry;
            }
            entry.position = 0;
            entry.vtableStart = 0;
            entry.vtableSize = 0;
        }
        return entry;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(super.toString());
        builder.append(", id:");
        FlatTable idTable = this.getMetadataItem();
        int idOffset = idTable.fieldOffset(4);
        // Field 4 is the record id, printed in hex, or 0 when absent.
        builder.append(Integer.toHexString(idOffset == 0 ? 0 : idTable.buffer.getInt(idOffset + idTable.position)));
        builder.append(", codepoints:");
        FlatTable codepointsTable = this.getMetadataItem();
        int codepointsOffset = codepointsTable.fieldOffset(16);
        int count;
        if (codepointsOffset != 0) {
            int vectorField = codepointsOffset + codepointsTable.position;
            int vectorStart = codepointsTable.buffer.getInt(vectorField) + vectorField;
            // The int at the vector start is its element count.
            count = codepointsTable.buffer.getInt(vectorStart);
        }
        else {
            count = 0;
        }
        for (int i = 0; i < count; ++i) {
            builder.append(Integer.toHexString(this.getCodepointAt(i)));
            builder.append(" ");
        }
        return builder.toString();
    }
}
