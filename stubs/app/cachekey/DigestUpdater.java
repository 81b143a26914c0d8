/* Stand-in for Glide's Option.CacheKeyUpdater, as TaggedDelegate implements it. */
package app.cachekey;

import java.security.MessageDigest;

public interface DigestUpdater {
    void updateDigest(byte[] keyBytes, Object value, MessageDigest digest);
}
