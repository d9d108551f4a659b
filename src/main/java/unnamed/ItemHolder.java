/*
 * What a container's RowLayoutBuilder lays out: the target an item belongs to, its Android view
 * and the container it goes into.
 */
package unnamed;

import android.view.View;

public final class ItemHolder {
    public final ActiveTarget target;
    public final View itemView;
    public final ContainerKind location;

    public ItemHolder(ActiveTarget target, View itemView, ContainerKind location) {
        this.target = target;
        this.itemView = itemView;
        this.location = location;
    }
}
