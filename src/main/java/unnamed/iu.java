/*
 * A cache key (DigestUpdatable) in the shrunk form: b writes it into the digest, a_5 is the
 * charset of key strings.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface iu extends DigestUpdatable {
    Charset a_5 = DigestUpdatable.CHARSET;

    void b(MessageDigest messageDigest);

    @Override
    default void updateDigest(MessageDigest messageDigest) {
        b(messageDigest);
    }
}
