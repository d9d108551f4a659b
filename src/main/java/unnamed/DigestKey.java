/*
 * Wraps another DigestUpdatable and feeds the digest the inner key's bytes first, then the salt as
 * four bytes. Two keys with the same inner key but different salts therefore produce different
 * digests, and equals and hashCode both use the pair.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/** 在被包装 Key 的摘要之后再追加一个 int 值的 Key 包装。 */
public final class DigestKey implements DigestUpdatable {
    public final DigestUpdatable inner;
    public final int salt;

    public DigestKey(int salt, DigestUpdatable inner) {
        this.salt = salt;
        this.inner = inner;
    }

    @Override
    public final void updateDigest(MessageDigest digest) {
        inner.updateDigest(digest);
        // ByteBuffer is big-endian by default, so a salt of 1 appends 00 00 00 01.
        digest.update(ByteBuffer.allocate(4).putInt(salt).array());
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof DigestKey)) return false;

        DigestKey other = (DigestKey) o;
        return this.salt == other.salt && this.inner.equals(other.inner);
    }

    @Override
    public final int hashCode() {
        return ThemeProvider.hash(this.salt, this.inner);
    }
}
