/*
 * Extra values handed to a ViewModelFactory when it creates a view model.
 */
package unnamed;

public class CreationExtras {
}
