/*
 * View model without state of its own, created for a class that has an initializer.
 */
package unnamed;

public final class SimpleViewModel extends BaseViewModel {
}
