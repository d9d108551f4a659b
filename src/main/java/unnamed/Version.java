/*
 * A version number major.minor.patch with an optional description. bigIntegerLazy packs the three
 * parts into one BigInteger (see DeferredValue), so versions compare by that number; MINIMUM is
 * 0.1.0, the oldest window extension the app works with.
 */
package unnamed;

import java.math.BigInteger;

public final class Version implements Comparable<Version> {
    public static final Version MINIMUM = new Version(0, 1, 0, "");

    public final int major;
    public final int minor;
    public final int patch;
    public final String description;
    public final LazyValue bigIntegerLazy = new LazyValue(new DeferredValue(1, this));

    public Version(int major, int minor, int patch, String description) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.description = description;
    }

    @Override
    public int compareTo(Version other) {
        return ((BigInteger) bigIntegerLazy.getValue()).compareTo((BigInteger) other.bigIntegerLazy.getValue());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Version && major == ((Version) o).major && minor == ((Version) o).minor && patch == ((Version) o).patch;
    }

    @Override
    public int hashCode() {
        return ((527 + major) * 31 + minor) * 31 + patch;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch + (description == null || description.isEmpty() ? "" : "-" + description);
    }
}
