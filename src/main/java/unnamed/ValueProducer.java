/*
 * A BaseFunction taking no arguments and returning an Object.
 */
package unnamed;

public interface ValueProducer extends BaseFunction {
    Object invoke();
}
