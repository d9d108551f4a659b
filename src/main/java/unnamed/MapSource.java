/*
 * Mutable map under construction, whose entries a ReadOnlyMap copies when it is built.
 */
package unnamed;

import java.util.HashMap;

public final class MapSource {
    public final HashMap entries = new HashMap();
}
