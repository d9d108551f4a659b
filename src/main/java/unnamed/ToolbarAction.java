/*
 * An action entry of the camera screen's bars (camera switch, settings): its order (the render type
 * code of its entry icon), icon, target, the container it sits in, and what it does to the camera
 * controller when clicked. As a RenderSpec it gives the camera screen the same parts under the
 * names the screen builds action renders by.
 */
package unnamed;

public interface ToolbarAction extends RenderSpec {
    int getOrder();

    int getIconRes();

    ActiveTarget getType();

    ContainerKind getPlacement();

    void apply(CameraController controller);

    @Override
    default int renderType() {
        return getOrder();
    }

    @Override
    default ActiveTarget target() {
        return getType();
    }

    @Override
    default ContainerKind container() {
        return getPlacement();
    }

    @Override
    default int iconRes() {
        return getIconRes();
    }
}
