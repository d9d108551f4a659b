/*
 * Base of the operation classes; it holds no state.
 */
package unnamed;

public abstract class OperationBase {
}
