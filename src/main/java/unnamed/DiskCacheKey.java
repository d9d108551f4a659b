/*
 * A cache key (DigestUpdatable) that updateDiskCacheKey writes into the digest.
 */
package unnamed;

import java.security.MessageDigest;

public interface DiskCacheKey extends DigestUpdatable {
    void updateDiskCacheKey(MessageDigest messageDigest);

    @Override
    default void updateDigest(MessageDigest messageDigest) {
        updateDiskCacheKey(messageDigest);
    }
}
