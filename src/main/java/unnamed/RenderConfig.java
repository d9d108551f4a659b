/*
 * How and where a feature's item is rendered: its render type code (IntEnums) and its container.
 * ListenerBinding is the binding a feature registers; a RenderParam keeps it for the item view.
 */
package unnamed;

public interface RenderConfig {
    int getRenderType();

    ContainerKind getLocation();
}
