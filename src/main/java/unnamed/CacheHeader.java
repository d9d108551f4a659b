/*
 * Fixed 24-byte binary header stored alone in a file: two ints and then two longs, big-endian as
 * DataOutputStream writes them. read expects the same field order that write emits, and a shorter
 * file makes read throw EOFException. Equality and hashing cover all four fields.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class CacheHeader {
    public final int version;
    public final int flags;
    public final long size;
    public final long timestamp;

    public CacheHeader(int version, int flags, long size, long timestamp) {
        this.version = version;
        this.flags = flags;
        this.size = size;
        this.timestamp = timestamp;
    }

    public static CacheHeader read(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // Java evaluates arguments left to right, so the fields are read in exactly the order
            // write emits them.
            return new CacheHeader(in.readInt(), in.readInt(), in.readLong(), in.readLong());
        }
    }

    public void write(File file) throws IOException {
        // The old file is removed before writing and the result is not checked; opening the output
        // stream would truncate any leftover file anyway.
        file.delete();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(version);
            out.writeInt(flags);
            out.writeLong(size);
            out.writeLong(timestamp);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || !(obj instanceof CacheHeader)) return false;
        CacheHeader other = (CacheHeader) obj;
        return flags == other.flags && size == other.size && version == other.version && timestamp == other.timestamp;
    }

    @Override
    public int hashCode() {
        return Objects.hash(flags, size, version, timestamp);
    }
}
