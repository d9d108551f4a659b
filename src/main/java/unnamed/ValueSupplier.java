/*
 * Single-method factory whose create returns a new, untyped value.
 */
package unnamed;

public interface ValueSupplier {
    Object create();
}
