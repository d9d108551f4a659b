/*
 * Process-wide app-locale state shared by the activities' delegates: the live delegates (held
 * weakly, walked with a TableIterator), the locales requested before any delegate could apply them,
 * and whether the stored locales were synced into the platform locale service at start.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public abstract class AppLocalesStore {
    public static final Set<WeakReference<AppLocalesStore>> activeInstances = new AbstractSet<WeakReference<AppLocalesStore>>() {
        private final ArrayList<WeakReference<AppLocalesStore>> items = new ArrayList<>();

        @Override
        public Iterator<WeakReference<AppLocalesStore>> iterator() {
            return new TableIterator(items);
        }

        @Override
        public int size() {
            return items.size();
        }

        @Override
        public boolean add(WeakReference<AppLocalesStore> ref) {
            return items.add(ref);
        }
    };
    public static volatile LocaleWrapper requestedLocales;
    public static volatile boolean localesSynced;
}
