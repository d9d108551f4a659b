/*
 * Creates the view model of a class for a view-model store (the role of a ViewModelProvider
 * factory); extras carry what the creation may need, and may be null.
 */
package unnamed;

public interface ViewModelFactory {
    Object create(Class modelClass, CreationExtras extras);
}
