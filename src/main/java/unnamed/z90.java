/*
 * Interface for a dismissible component exposing a jj.
 */
package unnamed;

public interface z90
{
    boolean a();

    void dismiss();

    void c();

    jj h();
}
