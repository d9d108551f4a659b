/*
 * Registers a view-model class (clazz) with an initializer-based ViewModelFactory.
 */
package unnamed;

public final class ViewModelInitializer {
    public final Class clazz;

    public ViewModelInitializer(Class clazz) {
        this.clazz = clazz;
    }
}
