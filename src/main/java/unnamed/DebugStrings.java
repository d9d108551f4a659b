/*
 * Debug-string helper: hexAddress gives the hexadecimal identity hash that toString methods
 * append after '@'.
 */
package unnamed;

public final class DebugStrings {
    private DebugStrings() {
    }

    public static String hexAddress(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }
}
