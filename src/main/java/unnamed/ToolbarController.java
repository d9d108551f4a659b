/*
 * Controls which parts of a toolbar show (navigation, logo, title, custom view) from a bit set of
 * display options.
 */
package unnamed;

public interface ToolbarController {
    void setDisplayOptions(int options);
}
