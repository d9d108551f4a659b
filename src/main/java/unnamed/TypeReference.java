/*
 * A reference to a Java class, used as a type token and map key.
 */
package unnamed;

public interface TypeReference {
    Class getType();
}
