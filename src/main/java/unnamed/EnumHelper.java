/*
 * Ordinal of an enum constant given as Object; -1 for null or a non-enum.
 */
package unnamed;

public final class EnumHelper {
    private EnumHelper() {
    }

    public static int ordinal(Object value) {
        return value instanceof Enum ? ((Enum) value).ordinal() : -1;
    }
}
