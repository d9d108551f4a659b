/*
 * The cache key of a model that is its own identity (a Uri, a File, a URL): equal models give
 * equal keys, and the digest gets the model's string form.
 */
package unnamed;

import java.security.MessageDigest;

public class ModelKey implements DigestUpdatable {
    public final Object object;

    public ModelKey(Object object) {
        this.object = ColorStateLists.checkNotNull(object, "Argument must not be null");
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(this.object.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModelKey && this.object.equals(((ModelKey) o).object);
    }

    @Override
    public int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{object=" + this.object + '}';
    }
}
