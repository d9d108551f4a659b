/*
 * Static wrappers over java.util.Objects for null-tolerant equality and varargs hashing.
 */
package unnamed;

import java.util.Objects;

public abstract class ObjectHelper {
    public static boolean safeEquals(Object obj, Object obj2) {
        return Objects.equals(obj, obj2);
    }

    public static int hashOf(Object... objArr) {
        return Objects.hash(objArr);
    }
}
