/*
 * A cache key of the image pipeline: it writes its identity into a MessageDigest, whose result
 * names the cached files. Keys must also implement equals and hashCode.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface DigestUpdatable {
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDigest(MessageDigest messageDigest);
}
