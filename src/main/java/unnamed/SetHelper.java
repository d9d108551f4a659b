/*
 * Builds read-only sets from arrays.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Copies an array into an insertion-ordered set, keeping first occurrences of duplicates, wrapped
 * against modification.
 */
public final class SetHelper {
    private SetHelper() {
    }

    public static Set setOf(Object[] values) {
        return Collections.unmodifiableSet(new LinkedHashSet(Arrays.asList(values)));
    }
}
