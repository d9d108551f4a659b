/*
 * Builds read-only lists in their smallest form: singleton wraps one item, and create turns a
 * built list into the shared empty list, a singleton, or the list itself when it holds two or
 * more items.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ListFactory {
    private ListFactory() {
    }

    public static List singleton(Object item) {
        return Collections.singletonList(item);
    }

    public static List create(List list) {
        switch (list.size()) {
            case 0:
                return EmptyItems.INSTANCE;
            case 1:
                return singleton(list.get(0));
            default:
                return list;
        }
    }
}
