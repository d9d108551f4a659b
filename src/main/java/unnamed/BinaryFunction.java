/*
 * Function type taking two untyped arguments and returning an untyped result.
 */
package unnamed;

public interface BinaryFunction extends FunctionType {
    Object invoke(Object a, Object b);
}
