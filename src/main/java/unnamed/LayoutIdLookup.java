/*
 * Layout tags by name for the app's top-level binding mapper. That module has no layouts of its
 * own (they belong to the ui mapper), so the map is empty and every name resolves to 0.
 */
package unnamed;

import java.util.HashMap;

public final class LayoutIdLookup {
    public static final HashMap<String, Integer> idsByName = new HashMap<>(0);
}
