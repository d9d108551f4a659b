/*
 * An app-locale list as the locale helpers pass it around: wraps a LocaleListWrapper (locales).
 * empty holds no locale; fromLanguageTags parses a comma-separated tag string such as "zh-CN,en".
 */
package unnamed;

import android.os.LocaleList;

public final class LocaleWrapper {
    public static final LocaleWrapper empty = new LocaleWrapper(new LocaleListWrapper(LocaleList.getEmptyLocaleList()));

    public final LocaleListWrapper locales;

    public LocaleWrapper(LocaleListWrapper list) {
        this.locales = list;
    }

    public static LocaleWrapper fromLanguageTags(String tags) {
        if (tags == null || tags.isEmpty()) return empty;
        return new LocaleWrapper(new LocaleListWrapper(LocaleListFactory.forLanguageTags(tags)));
    }
}
