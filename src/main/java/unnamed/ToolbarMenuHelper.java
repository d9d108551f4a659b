/*
 * The presenter that shows a toolbar's menu items.
 */
package unnamed;

public interface ToolbarMenuHelper extends MenuPresenter {
}
