/*
 * One place a feature shows in: its render type code (IntEnums names the codes), the container
 * and the entry (icon, title) of the item there. CameraFeature adds one per container and
 * UiService builds one item view per binding.
 */
package unnamed;

public final class ListenerBinding implements ComponentListener, RenderConfig {
    public final int renderType;
    public final ContainerKind location;
    public final EntryInfo model;

    public ListenerBinding(int renderType, ContainerKind location, EntryInfo model) {
        this.renderType = renderType;
        this.location = location;
        this.model = model;
    }

    @Override
    public int getRenderType() {
        return renderType;
    }

    @Override
    public ContainerKind getLocation() {
        return location;
    }

    @Override
    public String toString() {
        return "ListenerBinding{" + IntEnums.name(renderType) + "@" + location + "}";
    }
}
