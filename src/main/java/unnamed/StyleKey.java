/*
 * Key of a stored style: kind, level and variant, compared by value.
 */
package unnamed;

import java.util.Objects;

public final class StyleKey {
    public final Object kind;
    public final int level;
    public final int variant;

    public StyleKey(Object kind, int level, int variant) {
        this.kind = kind;
        this.level = level;
        this.variant = variant;
    }

    @Override
    public boolean equals(Object o) {
        // Also returns false for null, and since the class is final no subclass can make equality
        // one-sided.
        if (!(o instanceof StyleKey)) return false;
        StyleKey k = (StyleKey) o;
        return Objects.equals(kind, k.kind) && level == k.level && variant == k.variant;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal keys always share a hash
        // code; a null kind is accepted by both.
        return Objects.hash(kind, level, variant);
    }
}
