/*
 * Single-method interface whose get2 returns an untyped value.
 */
package unnamed;

public interface ValueSupplier {
    Object get2();
}
