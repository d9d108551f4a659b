/*
 * Null-safe equality (a) and hashing of several values (b), for keys such as ResourcesThemeKey.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public abstract class f10 {
    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static int b(Object... values) {
        return Arrays.hashCode(values);
    }
}
