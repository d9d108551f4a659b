/*
 * Function type taking one untyped argument and returning an untyped result.
 */
package unnamed;

public interface Component extends FunctionType {
    Object invoke(Object value);
}
