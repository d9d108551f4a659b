/*
 * Base of the small value classes without fields of their own: two instances are equal when they
 * are of the same class, and the hash follows the class.
 */
package unnamed;

public abstract class ValueBase {
    @Override
    public boolean equals(Object obj) {
        return obj != null && obj.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
