/*
 * Reads and writes the per-app locales through the platform LocaleManager (API 33+), handed in
 * as the untyped "locale" system service.
 */
package unnamed;

import android.app.LocaleManager;
import android.os.LocaleList;

public final class LocaleManagerHelper {
    private LocaleManagerHelper() {
    }

    public static LocaleList getApplicationLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void setApplicationLocales(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
