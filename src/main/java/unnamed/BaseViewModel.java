/*
 * Base of the view models that a ViewModelFactory creates for a view-model store.
 */
package unnamed;

public abstract class BaseViewModel {
}
