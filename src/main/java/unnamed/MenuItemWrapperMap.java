/*
 * Map from support menu items to their framework wrappers, kept by ContextBoundBase.
 */
package unnamed;

import java.util.HashMap;

public final class MenuItemWrapperMap extends HashMap<Object, Object> {
}
