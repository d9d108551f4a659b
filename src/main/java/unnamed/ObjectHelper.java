/*
 * Static wrappers over java.util.Objects for null-tolerant equality and varargs hashing.
 */
package unnamed;

import java.util.Objects;

public abstract class ObjectHelper {
    public static boolean safeEquals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int hashOf(Object... values) {
        return Objects.hash(values);
    }
}
