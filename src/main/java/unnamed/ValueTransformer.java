/*
 * Single-method contract that maps one ValueHolder to another ValueHolder.
 */
package unnamed;

public interface ValueTransformer {
    ValueHolder transform(ValueHolder value);
}
