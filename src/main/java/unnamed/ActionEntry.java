/*
 * One action of the camera screen as the UI service keeps it: the render spec it was built from,
 * its render (views) and its item in the container's layout. As a RenderEntry it is one of the
 * UiService's panel items, keyed by its target and container, with its render as the footer.
 */
package unnamed;

public final class ActionEntry extends RenderEntry {
    public final RenderSpec spec;
    public final FooterBarBase render;

    public ActionEntry(RenderSpec spec, FooterBarBase render, ItemHolder item) {
        super(new ItemKey(spec.target(), spec.container()), item, render);
        this.spec = spec;
        this.render = render;
    }
}
