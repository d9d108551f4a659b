/*
 * Whether hardware bitmaps exist on this release (supported, from API 26) and whether they must
 * wait for an activity's first frame (enabled, on API 26 and 27 where the GL context might not be
 * ready before it).
 */
package unnamed;

import android.os.Build;

public final class LoaderConfig {
    public static final boolean supported = Build.VERSION.SDK_INT >= 26;
    public static final boolean enabled = Build.VERSION.SDK_INT <= 27;

    private LoaderConfig() {
    }
}
