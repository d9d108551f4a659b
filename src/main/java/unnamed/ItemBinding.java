/*
 * One item view UiService built for a target: the binding it was built for, the view and the
 * holder that the container's row layout places.
 */
package unnamed;

public final class ItemBinding {
    public final ListenerBinding config;
    public final BaseView view;
    public final ItemHolder item;

    public ItemBinding(ListenerBinding config, BaseView view, ItemHolder item) {
        this.config = config;
        this.view = view;
        this.item = item;
    }
}
