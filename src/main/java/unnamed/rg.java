/*
 * Small debug-string helpers: p gives the hexadecimal identity hash that toString methods append
 * after '@'.
 */
package unnamed;

public final class rg {
    private rg() {
    }

    public static String p(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }
}
