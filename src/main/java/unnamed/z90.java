/*
 * Interface for a dismissible component exposing its DropDownList.
 */
package unnamed;

public interface z90
{
    boolean a();

    void dismiss();

    void c();

    DropDownList h();
}
