/*
 * A panel item of UiService: its key, the holder the container places and the view (footer) that
 * shows its value. The camera screen's action entries (ActionEntry) are such items.
 */
package unnamed;

public class RenderEntry {
    public final ItemKey key;
    public final ItemHolder item;
    public final BaseView footer;

    public RenderEntry(ItemKey key, ItemHolder item, BaseView footer) {
        this.key = key;
        this.item = item;
        this.footer = footer;
    }
}
