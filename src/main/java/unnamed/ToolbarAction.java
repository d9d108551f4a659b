/*
 * An action entry of the camera screen's bars (camera switch, settings): its order (the render type
 * code of its entry icon), icon, target, the container it sits in, and what it does to the camera
 * controller when clicked.
 */
package unnamed;

public interface ToolbarAction {
    int getOrder();

    int getIconRes();

    ActiveTarget getType();

    ContainerKind getPlacement();

    void apply(CameraController controller);
}
