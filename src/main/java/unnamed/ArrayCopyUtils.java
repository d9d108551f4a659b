/*
 * Copies the elements from start up to, but not including, end of one array into another, starting
 * at destOffset.
 */
package unnamed;

public abstract class ArrayCopyUtils extends ThemeProvider {
    public static final void copyRange(Object[] from, Object[] to, int destOffset, int start, int end) {
        // Calling getClass() throws NullPointerException on a null array before any copying
        // starts.
        from.getClass();
        to.getClass();

        System.arraycopy(from, start, to, destOffset, end - start);
    }
}
