/*
 * Base of the static collection helpers (IndexOverflows); it holds no state.
 */
package unnamed;

public abstract class CollectionBase {
}
