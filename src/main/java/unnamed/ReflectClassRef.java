/*
 * Wraps a Class as a TypeReference whose equality and hash depend only on the wrapped class, so
 * two wrappers of the same class act as the same map key.
 */
package unnamed;

public final class ReflectClassRef implements TypeReference {
    public final Class type;

    public ReflectClassRef(Class cls) {
        this.type = cls;
    }

    @Override
    public final Class getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ReflectClassRef) && this.type.equals(((ReflectClassRef) obj).type);
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        // The suffix is added to every string form.
        return this.type + " (Kotlin reflection is not available)";
    }
}
