/*
 * Moves locale lists between Android Configuration objects and a LocaleWrapper, always going
 * through language-tag strings.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class LocaleUtils {
    /**
     * When the from and to lists differ, copies mConfigurationTo's list and its legacy locale
     * field into delta. Equal lists leave it untouched.
     */
    public static void copyLocales(Configuration mConfigurationFrom, Configuration mConfigurationTo, Configuration delta) {
        LocaleList mLocaleListFrom = mConfigurationFrom.getLocales();
        LocaleList mLocaleListTo = mConfigurationTo.getLocales();
        if (!mLocaleListFrom.equals(mLocaleListTo)) {
            delta.setLocales(mLocaleListTo);
            delta.locale = mConfigurationTo.locale;
        }
    }

    /**
     * Builds the wrapper from the joined tag string rather than from the LocaleList object.
     */
    public static LocaleWrapper getLocaleFromConfig(Configuration mConfiguration) {
        return LocaleWrapper.fromLanguageTags(mConfiguration.getLocales().toLanguageTags());
    }

    /**
     * Changes the process-wide default LocaleList, not just one configuration.
     */
    public static void setDefaultLocale(LocaleWrapper localeWrapper) {
        LocaleList.setDefault(LocaleList.forLanguageTags(localeWrapper.locales.localeList.toLanguageTags()));
    }

    public static void applyLocale(Configuration configuration, LocaleWrapper localeWrapper) {
        configuration.setLocales(LocaleList.forLanguageTags(localeWrapper.locales.localeList.toLanguageTags()));
    }
}
