/*
 * The state a container's ContentHostBinding shows: whether the container is visible and, when set,
 * its size, margins and gravity.
 */
package unnamed;

public class ContentHostState {
    public boolean visible;
    public LayoutSpec layoutSpec;

    public ContentHostState(boolean visible, LayoutSpec layoutSpec) {
        this.visible = visible;
        this.layoutSpec = layoutSpec;
    }
}
