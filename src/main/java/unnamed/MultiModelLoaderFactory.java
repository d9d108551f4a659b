/*
 * Builds the loader of a model class for a data class (a), from the loaders registered for it.
 */
package unnamed;

public interface MultiModelLoaderFactory {
    zz a(Class modelClass, Class dataClass);
}
