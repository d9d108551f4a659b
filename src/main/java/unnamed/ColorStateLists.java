/*
 * Null-safe equality and argument checks used by the coroutine runtime and the image loaders.
 */
package unnamed;

public final class ColorStateLists {
    private ColorStateLists() {
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Returns the argument, or throws NullPointerException with the message when it is null. */
    public static <T> T checkNotNull(T argument, String message) {
        if (argument == null) {
            throw new NullPointerException(message);
        }
        return argument;
    }
}
