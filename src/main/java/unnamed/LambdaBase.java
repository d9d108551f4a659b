/*
 * Base of the lambda classes: it records the number of arguments the function takes, and prints
 * as the lambda's class name with that arity.
 */
package unnamed;

public abstract class LambdaBase implements FunctionType {
    public final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "/" + this.arity;
    }
}
