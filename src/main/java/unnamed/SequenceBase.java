/*
 * Base of the static sequence helpers (ObservableUtil); it holds no state.
 */
package unnamed;

public abstract class SequenceBase {
}
