/*
 * Domain defined by a fixed set of values plus a fallback. Members pass unchanged and anything
 * else coerces to the fallback. Equality and hashing use both the set and the fallback.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

public final class DiscreteDomain implements ValueDomain {
    public final Set values;
    public final FeatureValue fallback;

    public DiscreteDomain(HashSet values, FeatureValue fallback) {
        // Copied into a LinkedHashSet and wrapped read-only, so later changes to the caller's set
        // do not affect this domain; the order follows the given set's iteration order.
        this.values = Collections.unmodifiableSet(new LinkedHashSet(values));
        this.fallback = fallback;
    }

    @Override
    public final boolean contains(FeatureValue value) {
        return values.contains(value);
    }

    @Override
    public final FeatureValue coerceOrFallback(FeatureValue value) {
        // With set {A, B} and fallback A, C becomes A and B stays B; the fallback need not itself
        // be a member.
        return values.contains(value) ? value : fallback;
    }

    @Override
    public final boolean equals(Object anObject) {
        if (this == anObject) {
            return true;
        }
        if (!(anObject instanceof DiscreteDomain)) {
            return false;
        }
        DiscreteDomain value = (DiscreteDomain) anObject;
        // Set equality ignores order, so two domains built from the same values in a different
        // order are equal.
        return Objects.equals(values, value.values) && Objects.equals(fallback, value.fallback);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{values, fallback});
    }

    @Override
    public final String toString() {
        return "DiscreteDomain{values=" + this.values + ", fallback=" + this.fallback + "}";
    }
}
