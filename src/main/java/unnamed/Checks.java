/*
 * Argument check of the loaded-resource wrappers.
 */
package unnamed;

public final class Checks {
    private Checks() {
    }

    public static <T> T requireNotNull(T argument, String message) {
        return ColorStateLists.checkNotNull(argument, message);
    }
}
