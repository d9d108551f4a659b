/*
 * Builds a platform LocaleList from a comma-separated language-tag string; null gives the empty
 * list.
 */
package unnamed;

import android.os.LocaleList;

public final class LocaleListFactory {
    private LocaleListFactory() {
    }

    public static LocaleList forLanguageTags(String tags) {
        return tags == null ? LocaleList.getEmptyLocaleList() : LocaleList.forLanguageTags(tags);
    }
}
