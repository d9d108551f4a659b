/*
 * Map from support menu items to their framework wrappers, kept by z3.
 */
package unnamed;

import java.util.HashMap;

public final class ra0 extends HashMap<Object, Object> {
}
