/*
 * Holds one platform LocaleList (the app locales the locale service reports, or a list built from
 * language tags).
 */
package unnamed;

import android.os.LocaleList;

public final class LocaleListWrapper {
    public final LocaleList localeList;

    public LocaleListWrapper(Object localeList) {
        this.localeList = (LocaleList) localeList;
    }
}
