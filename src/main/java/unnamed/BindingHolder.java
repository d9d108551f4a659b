/*
 * Gets the current binding as an ExecutionContext and sets it from any Object.
 */
package unnamed;

public interface BindingHolder {
    ExecutionContext getBinding();

    void setBinding(Object value);
}
