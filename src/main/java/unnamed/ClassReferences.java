/*
 * Gives the TypeReference of a Java class.
 */
package unnamed;

public final class ClassReferences {
    private ClassReferences() {
    }

    public static TypeReference forClass(Class cls) {
        return new ReflectClassRef(cls);
    }
}
