/*
 * A remote image address as a load model and cache key: equal addresses are the same model.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;

public final class RemoteUrl implements DigestUpdatable {
    public final String url;

    public RemoteUrl(String url) {
        // Null or empty addresses are rejected, so equals, hashCode and the digest can use url
        // without checks.
        if (url == null || url.isEmpty()) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.url = url;
    }

    public URL toURL() throws MalformedURLException {
        // Parsing happens on each call, so a malformed address fails only when a URL is asked for.
        return new URL(this.url);
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(this.url.getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // Exact string comparison, so addresses differing only in case count as different models.
        return o instanceof RemoteUrl && this.url.equals(((RemoteUrl) o).url);
    }

    @Override
    public int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public String toString() {
        return this.url;
    }
}
