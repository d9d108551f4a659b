/*
 * Owner of a view-model store: the store of view models that live as long as the owner.
 */
package unnamed;

public interface LifecycleProvider {
    ResultAdapter getViewModelStore();
}
