/*
 * A MenuPresenterCallback that is itself a link in a chain of callbacks: a MenuHolder keeps its
 * parent under this type and passes submenu and close events up to it.
 */
package unnamed;

public interface SubMenuBuilder extends MenuPresenterCallback {
}
