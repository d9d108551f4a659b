/*
 * Static pass-through that calls Resources.Theme.rebase() on the given theme.
 */
package unnamed;

import android.content.res.Resources;

/**
 * Wrapper around {@link Resources.Theme#rebase()}.
 */
public abstract class ThemeCompat {

    public static void rebaseTheme(Resources.Theme theme) {
        theme.rebase();
    }
}
