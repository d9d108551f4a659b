/*
 * One action of the camera screen as the UI service keeps it: the render spec it was built from,
 * its render (views) and its item in the container's layout.
 */
package unnamed;

public final class ActionEntry {
    public final RenderSpec spec;
    public final FooterBarBase render;
    public final ItemHolder item;

    public ActionEntry(RenderSpec spec, FooterBarBase render, ItemHolder item) {
        this.spec = spec;
        this.render = render;
        this.item = item;
    }
}
