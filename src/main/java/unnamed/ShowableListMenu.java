/*
 * Interface for a dismissible component exposing its DropDownList.
 */
package unnamed;

public interface ShowableListMenu
{
    boolean isShowing();

    void dismiss();

    void show();

    DropDownList getListView();
}
